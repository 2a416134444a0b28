/*
 * Binds a SimpleUser profile to a user card: the avatar, display name, intro, and a follow button
 * whose label and selected state come from the profile's relation status. The profile is observed
 * in slot 0, so a whole-object change or a change of field 121 reaches onFieldChange and sets a
 * dirty bit. executeBindings reads and clears the bits and recomputes only the views those bits
 * cover. The follow button gets clickHandler, which is built with this binding as its
 * ClickHandler, and onSelected passes the current profile to the FriendshipViewModel set as follow
 * state.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.repo.FriendshipViewModel;
import app.profile.ui.UserSession;
import app.callback.ClickCallback;
import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import app.ui.toggle.ClickHandler;

public final class UserCardBinding extends FollowUserItemBinding implements ClickHandler {

    // Dirty bits: 1 profile, 2 action handler, 4 profile field 121, 8 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to followButton on each full rebind.
     */
    public final ClickCallback clickHandler;

    public UserCardBinding(View root) {
        // No id map is passed, and the private constructor reads slots 0 to 4 by index, with slot
        // 0 holding the ConstraintLayout root.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private UserCardBinding(View root, Object[] bindings) {
        super(null, root, (AppCompatButton) bindings[4], (ConstraintLayout) bindings[0],
                (ImageFilterView) bindings[1], (AppCompatTextView) bindings[2], (TextView) bindings[3]);
        followButton.setTag(null);
        rootLayout.setTag(null);
        avatarView.setTag(null);
        displayNameView.setTag(null);
        bioView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the full bind that call schedules has a handler to
        // attach.
        clickHandler = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 76 sets the profile inline: it moves the slot-0 observer to the new SimpleUser and
        // marks bit 1. Id 176 sets the follow-state handler, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 76: {
                SimpleUser Profile = (SimpleUser) variable;
                updateRegistration(0, Profile);
                this.profile = Profile;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(76);
                requestRebind();
                break;
            }
            case 176:
                setFollowState((FriendshipViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setFollowState(FriendshipViewModel ActionHandler) {
        // The handler is not observed and no view reads it in executeBindings; bit 2 only
        // schedules a pass, and the handler is read at click time in onSelected.
        this.followState = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public final void onSelected(int sourceId) {
        SimpleUser profile = this.profile;
        FriendshipViewModel actionHandler = this.followState;
        if (actionHandler != null) {
            actionHandler.showUserInfo(profile);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SimpleUser profile = this.profile;
        // 0xd is bits 1, 4 and 8, so a new profile, a change of profile field 121 or a full rebind
        // recomputes the follow button.
        long profileFlags = dirtyFlags & 0xdL;
        boolean following = true;
        String username;
        boolean hasIntro;
        boolean notSelf;
        int relationStatus;
        int relationIsOne;
        String intro;
        String reachableAvatar;
        if (profileFlags != 0L) {
            // Only bits 1 and 8 reach this block. A field-121 change alone skips the name, intro,
            // avatar and visibility, which keep their last values.
            if ((dirtyFlags & 9L) != 0L) {
                String guid;
                if (profile != null) {
                    intro = profile.getIntro();
                    guid = profile.getGuid();
                    username = profile.username;
                    reachableAvatar = profile.getReachableAvatar();
                } else {
                    username = null;
                    guid = null;
                    intro = null;
                    reachableAvatar = null;
                }
                boolean introEmpty = TextUtils.isEmpty(intro);
                // TextUtils.equals treats two nulls as equal, so a profile without a guid counts
                // as self when the session has no guid either, and the follow button is then
                // hidden.
                boolean isSelf = TextUtils.equals(guid, UserSession.INSTANCE.getUserGuid());
                hasIntro = !introEmpty;
                notSelf = !isSelf;
            } else {
                notSelf = false;
                hasIntro = false;
                username = null;
                intro = null;
                reachableAvatar = null;
            }
            if (profile != null) {
                relationStatus = profile.getRelationStatus();
            } else {
                relationStatus = 0;
            }
            // Status 1 means following outright; any other status sets the local bit 0x10 below,
            // so status 5 can still count as following.
            if (relationStatus == 1) {
                relationIsOne = 1;
            } else {
                relationIsOne = 0;
            }
            if (profileFlags != 0L) {
                if (relationIsOne != 0) {
                    // Bits 0x10 to 0x80 exist only in this call's copy of the flags, never in
                    // mDirtyFlags, so they are discarded when the method returns.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            relationStatus = 0;
            intro = null;
            notSelf = false;
            hasIntro = false;
            username = null;
            relationIsOne = 0;
            reachableAvatar = null;
        }
        // Worked cases: status 1 keeps following true; status 5 sets 0x10 and gives true; status 3
        // gives false, so the button shows R.string.follow and is not selected.
        boolean relationIsFive = (0x10L & dirtyFlags) != 0L && relationStatus == 5;
        long buttonFlags = dirtyFlags & 0xdL;
        String followButtonText;
        if (buttonFlags != 0L) {
            if (relationIsOne == 0) {
                following = relationIsFive;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= following ? 128L : 64L;
            }
            followButtonText = followButton.getResources().getString(following ? R.string.following : R.string.follow);
        } else {
            followButtonText = null;
            following = false;
        }
        if ((8L & dirtyFlags) != 0L) {
            // The click handler is attached only on a full rebind, bit 8.
            BindingAdapters.setOnClick(this.followButton, this.clickHandler);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setSelected(following);
        }
        if ((dirtyFlags & 9L) != 0L) {
            // The button is hidden on the signed-in user's own card, and bioView is hidden when
            // the intro is null or empty.
            BindingAdapters.setVisible(this.followButton, notSelf);
            ImageFilterView avatarImage = this.avatarView;
            BindingAdapters.loadImage(avatarImage, reachableAvatar, false,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.default_avatar_placeholder), 0,
                    0.0F, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameView, username);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioView, intro);
            BindingAdapters.setVisible(this.bioView, hasIntro);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 8, which covers both the profile views and the follow
            // button.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((SimpleUser) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfile(SimpleUser Profile, int fieldId) {
        // Field id 0 marks the whole profile as changed (bit 1). Id 121 marks only bit 4, which
        // refreshes the follow button. Any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
