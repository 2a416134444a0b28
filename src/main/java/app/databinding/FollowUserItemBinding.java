/*
 * Holds the views of one follow-list row, namely avatar, display name, bio and follow button, plus
 * two variables: the follow-state view model and the shown user. A concrete subclass implements
 * setFollowState. bind attaches to a row view that is already inflated instead of inflating a new
 * one.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.repo.FriendshipViewModel;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;

public abstract class FollowUserItemBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView displayNameView;
    public final AppCompatButton followButton;
    public final ConstraintLayout rootLayout;
    public final ImageFilterView avatarView;
    public final TextView bioView;
    public FriendshipViewModel followState;
    /**
     * Not set by the constructor, and no abstract setter is declared for it here, unlike
     * followState.
     */
    public SimpleUser profile;

    public FollowUserItemBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatButton follow,
                                 ConstraintLayout layout, ImageFilterView avatar, AppCompatTextView displayName, TextView bio) {
        // One local observable slot is reserved in the base for change tracking.
        super(component, root, 1);
        this.followButton = follow;
        this.rootLayout = layout;
        this.avatarView = avatar;
        this.displayNameView = displayName;
        this.bioView = bio;
    }

    public static FollowUserItemBinding bind(View view) {
        // Reading the mapper makes sure the data binding utilities are initialised
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Looks up the binding for the item_follow_user layout id, so the view must come from that
        // layout; the cast throws ClassCastException if the returned binding is not of this type.
        return (FollowUserItemBinding) ViewDataBinding.bind(null, view, R.layout.item_follow_user);
    }

    public abstract void setFollowState(FriendshipViewModel followState);
}
