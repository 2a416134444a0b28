/*
 * Declares every view of the public profile layout and the three nullable inputs the generated
 * subclass binds: the shown user, the relationship state and the profile view model. The screen
 * inflates through the static inflate, sets the inputs through the abstract setters, then reads
 * views directly or through the alias getters. The fields are final and filled once by the
 * constructor in parameter order, so the subclass's arguments must follow that order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;
import com.zhpan.indicator.IndicatorView;

import app.data.repo.FriendshipViewModel;
import app.healer.report.ProfileViewModel;

/**
 * Base binding of fragment_public_profile (a healer's public profile); ProfileHeaderBinding, its
 * generated subclass, binds the shown user, the relationship state and the profile view model.
 */
public abstract class UserProfileBinding extends ViewDataBinding {
    public final ImageFilterView avatarImage;
    public final View topDivider;
    public final View avatarRing;
    public final AppCompatButton followButton;
    public final AppCompatButton messageButton;
    public final AppCompatButton blockButton;
    public final FrameLayout badgeFrame;
    public final FrameLayout photoFrame;
    public final FrameLayout vipFrame;
    public final LinearLayout actionRow;
    public final ViewPager2 pager;
    public final AppCompatTextView nameText;
    public final RecyclerView healerExpert;
    public final ExpandableTextView bioText;
    public final FrameLayout bioFrame;
    public final PercentRatingBar ratingBar;
    public final LinearLayout statsRow;
    public final IndicatorView pageIndicator;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView userBadgeImage;
    public final AppCompatImageView healerBadgeImage;
    public final FrameLayout titleLayout;
    public final RecyclerView postList;
    public final AppCompatTextView usernameText;

    /** The shown user. */
    @Nullable
    public SimpleUser user;

    /** The relationship (follow, block) with the shown user. */
    @Nullable
    public FriendshipViewModel state;

    /**
     * All three inputs start null and stay null until the matching setter runs. Writing a public
     * field directly bypasses the setters, so nothing is rebound.
     */
    @Nullable
    public ProfileViewModel viewModel;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root, ImageFilterView avatarImage, View topDivider,
            View avatarRing, AppCompatButton followButton, AppCompatButton messageButton, AppCompatButton blockButton,
            FrameLayout badgeFrame, FrameLayout photoFrame, FrameLayout vipFrame, LinearLayout actionRow, ViewPager2 pager,
            AppCompatTextView nameText, RecyclerView healerExpert, ExpandableTextView bioText, FrameLayout bioFrame,
            PercentRatingBar ratingBar, LinearLayout statsRow, IndicatorView pageIndicator, AppCompatImageView iconOne,
            AppCompatImageView userBadgeImage, AppCompatImageView healerBadgeImage, FrameLayout titleLayout,
            RecyclerView postList, AppCompatTextView usernameText) {
        // Slots 0-3: the view model's page LiveData, the relationship state and the user.
        super(bindingComponent, root, 6);
        // Plain assignments in parameter order; no view is checked for null here.
        this.avatarImage = avatarImage;
        this.topDivider = topDivider;
        this.avatarRing = avatarRing;
        this.followButton = followButton;
        this.messageButton = messageButton;
        this.blockButton = blockButton;
        this.badgeFrame = badgeFrame;
        this.photoFrame = photoFrame;
        this.vipFrame = vipFrame;
        this.actionRow = actionRow;
        this.pager = pager;
        this.nameText = nameText;
        this.healerExpert = healerExpert;
        this.bioText = bioText;
        this.bioFrame = bioFrame;
        this.ratingBar = ratingBar;
        this.statsRow = statsRow;
        this.pageIndicator = pageIndicator;
        this.iconOne = iconOne;
        this.userBadgeImage = userBadgeImage;
        this.healerBadgeImage = healerBadgeImage;
        this.titleLayout = titleLayout;
        this.postList = postList;
        this.usernameText = usernameText;
    }

    /** The views under the other names the profile screen uses. */
    public final IndicatorView getIndicator() {
        // The alias getters return the stored fields themselves, never copies, so a change made
        // through either name shows on the same view.
        return pageIndicator;
    }

    public final RecyclerView getUserPostList() {
        return postList;
    }

    public final AppCompatTextView getCountText() {
        // The count alias maps to usernameText, and getIconTwo and getIconThree below map to the
        // user and healer badge images. Rely on these returns, not on the names.
        return usernameText;
    }

    public final AppCompatImageView getIconTwo() {
        return userBadgeImage;
    }

    public final AppCompatImageView getIconThree() {
        return healerBadgeImage;
    }

    public abstract void setUser(@Nullable SimpleUser user);

    public abstract void setState(@Nullable FriendshipViewModel state);

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    /** Inflates fragment_public_profile; its generated binding comes from the app's DataBinderMapperImpl. */
    public static UserProfileBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller adds the root. The
        // result is cast to UserProfileBinding, so the layout's binding must extend it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_public_profile, null, false);
    }
}
