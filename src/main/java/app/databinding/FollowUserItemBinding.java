package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import app.data.repo.FriendshipViewModel;

import com.dormeren.app.R$layout;
import com.dormeren.app.ui.profile.entity.SimpleUser;

/**
 * Base binding for a follow-list row showing avatar, name, bio and a follow button.
 */
public abstract class FollowUserItemBinding extends androidx.databinding.r_2 {
    public final AppCompatTextView displayNameView;
    public final AppCompatButton followButton;
    public final ConstraintLayout rootLayout;
    public final ImageFilterView avatarView;
    public final TextView bioView;
    public FriendshipViewModel followState;
    public SimpleUser profile;

    public FollowUserItemBinding(androidx.databinding.f_2 component, View root, AppCompatButton follow,
                                 ConstraintLayout layout, ImageFilterView avatar, AppCompatTextView displayName, TextView bio) {
        super(1, root, component);
        this.followButton = follow;
        this.rootLayout = layout;
        this.avatarView = avatar;
        this.displayNameView = displayName;
        this.bioView = bio;
    }

    /**
     * Binds an already inflated item_follow_user view. The cast fails if the view belongs to
     * another layout.
     */
    public static FollowUserItemBinding bind(View view) {
        // Reading the mapper makes sure the data binding utilities are initialised
        DataBinderMapperImpl mapper = androidx.databinding.g.a;
        // The third argument is null, so no binding component is supplied.
        return (FollowUserItemBinding) androidx.databinding.r_2.b(R$layout.item_follow_user, view, null);
    }

    /**
     * Implementations are expected to store followState and schedule a rebind.
     */
    public abstract void setFollowState(FriendshipViewModel followState);
}
