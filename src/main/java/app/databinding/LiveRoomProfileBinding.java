/*
 * Abstract view holder for the same profile layout without the item list, also exposed as a
 * RootProvider through the getRoot it inherits from ViewDataBinding. The constructor keeps each
 * bound view in a public final field, subclasses implement setBroadcast and setUser, and inflate
 * builds an instance through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public abstract class LiveRoomProfileBinding extends ViewDataBinding implements app.binding.holder.RootProvider {
    public static final int DEFAULT_INDEX = 0;
    public final AppCompatButton followButton;
    public final RecyclerView tabList;
    public final ExpandableTextView descriptionText;
    public final AppCompatTextView nameText;
    public final ImageFilterView avatarImage;
    public final LinearLayout genderLayout;
    public final LinearLayout levelLayout;
    public final ConstraintLayout headerLayout;
    public final SimpleTitle titleBar;
    public final AppCompatTextView idText;
    public final AppCompatTextView fansCountText;
    public final AppCompatTextView followCountText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView liveStatusText;
    public final AppCompatTextView cityText;
    public final AppCompatTextView birthdayText;
    public final AppCompatTextView signatureText;
    public final AppCompatTextView tagText;
    /**
     * Declared but never assigned here; they stay null unless subclass code sets them.
     */
    public SimpleBroadcast mBroadcast;
    public SimpleUser mUser;

    /**
     * Assigns by position, so arguments of the same type passed in the wrong order bind to the
     * wrong fields without error.
     */
    public LiveRoomProfileBinding(DataBindingComponent bindingComponent, View root, AppCompatButton followButton, RecyclerView tabList, ExpandableTextView descriptionText, AppCompatTextView nameText, ImageFilterView avatarImage, LinearLayout genderLayout, LinearLayout levelLayout, ConstraintLayout headerLayout, SimpleTitle titleBar, AppCompatTextView idText, AppCompatTextView fansCountText, AppCompatTextView followCountText, AppCompatTextView likeCountText, AppCompatTextView liveStatusText, AppCompatTextView cityText, AppCompatTextView birthdayText, AppCompatTextView signatureText, AppCompatTextView tagText) {
        // Three observable local field slots are reserved, so subclass registrations use ids 0 to
        // 2.
        super(bindingComponent, root, 3);
        this.followButton = followButton;
        this.tabList = tabList;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.genderLayout = genderLayout;
        this.levelLayout = levelLayout;
        this.headerLayout = headerLayout;
        this.titleBar = titleBar;
        this.idText = idText;
        this.fansCountText = fansCountText;
        this.followCountText = followCountText;
        this.likeCountText = likeCountText;
        this.liveStatusText = liveStatusText;
        this.cityText = cityText;
        this.birthdayText = birthdayText;
        this.signatureText = signatureText;
        this.tagText = tagText;
    }

    /**
     * Left abstract: this class stores no values for these variables itself.
     */
    public abstract void setBroadcast(SimpleBroadcast broadcast);

    public abstract void setUser(SimpleUser user);

    /** Inflates fragment_upcoming_live; its generated binding comes from the app's DataBinderMapperImpl. */
    public static LiveRoomProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The return type drives generic inference, so this line throws ClassCastException if the
        // layout's registered binding is another class; with attachToRoot true the inflated view
        // is also added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_upcoming_live, root, attachToRoot);
    }
}
