/*
 * Binds a user card in which avatar, name, intro, a follow button and a self badge are computed
 * from a SimpleUser, and the card's click is forwarded to a FriendshipViewModel. setVariable and
 * onFieldChange record which input changed as bits in dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under a lock, then recomputes and writes only
 * the view groups whose mask is hit. Bit 1 is the user, bit 2 the action handler, bit 4 a user
 * property change with source id 121, and bit 8 the full rebind from invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.toggle.ClickHandler;
import app.callback.ClickCallback;
import app.data.repo.FriendshipViewModel;
import app.profile.ui.UserSession;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;

public final class ProfileCardBinding extends androidx.databinding.ViewDataBinding implements ClickHandler {
    public final AppCompatTextView followButton;
    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with this binding as its handler, and attached to the follow
     * button only on a full rebind.
     */
    public final ClickCallback clickListener;
    public final ImageFilterView avatarView;
    public final TextView introView;
    public final AppCompatTextView usernameView;
    public SimpleUser user;
    public FriendshipViewModel actionHandler;
    public long dirtyFlags;
    public final AppCompatTextView badgeView;

    public ProfileCardBinding(View view) {
        // Six slots with no ID map: every bound view is found through its binding tag, and slot 0
        // is the root.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    private ProfileCardBinding(View view, Object[] objArray) {
        // One observable slot, used by the SimpleUser that setVariable registers.
        super(null, view, 1);
        this.followButton = (AppCompatTextView)objArray[4];
        this.rootLayout = (ConstraintLayout)objArray[0];
        this.avatarView = (ImageFilterView)objArray[1];
        this.introView = (TextView)objArray[3];
        this.usernameView = (AppCompatTextView)objArray[2];
        // Fully dirty until invalidateAll() narrows it to the full-rebind bit.
        this.dirtyFlags = -1;
        this.followButton.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.introView.setTag(null);
        this.usernameView.setTag(null);
        this.badgeView = (AppCompatTextView)objArray[5];
        this.badgeView.setTag(null);
        this.setRootTag(view);
        // Built before invalidateAll, so it is ready when the first rebind attaches it to the
        // follow button.
        this.clickListener = new ClickCallback(1, 1, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        var user = this.user;
        String avatar;
        String introText;
        String guid;
        String username;
        boolean avatarMissing;
        boolean showIntro;
        int usernameGravity;
        boolean showFollowButton;
        int relationStatus;
        boolean isFollowing;
        // Mask 13 (user, user property, full rebind) guards everything the follow button needs.
        // The nested mask 9 leaves out bit 4, so a property change with source 121 refreshes only
        // the follow state.
        if ((dirtyFlags & 13L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (user != null) {
                    avatar = user.getAvatar();
                    introText = user.getIntro();
                    guid = user.getGuid();
                    username = user.username;
                } else {
                    username = null;
                    guid = null;
                    avatar = null;
                    introText = null;
                }

                // Only a null avatar falls back to the small one.
                avatarMissing = (avatar == null);
                boolean introMissing = TextUtils.isEmpty(introText);
                // Compares the card's guid with the signed-in user's; a match hides the follow
                // button and shows the badge.
                boolean me = TextUtils.equals(guid, UserSession.INSTANCE.getUserGuid());
                if ((dirtyFlags & 0x9L) != 0) {
                    if (avatarMissing) {
                        // Bits from 16 upward are local branch markers written only to the
                        // snapshot; they never reach the field.
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (introMissing) {
                        dirtyFlags |= 8704L;
                    } else {
                        dirtyFlags |= 4352L;
                    }
                }
                showIntro = !introMissing;
                // 16 centres the name vertically, 48 puts it on top above the intro
                usernameGravity = introMissing ? 16 : 48;
                showFollowButton = !me;
            } else {
                username = null;
                guid = null;
                avatar = null;
                introText = null;
                showFollowButton = false;
                showIntro = false;
                usernameGravity = 0;
                avatarMissing = false;
            }

            // Read whenever mask 13 is hit, so a null user yields status 0 and the plain follow
            // text.
            relationStatus = user != null ? user.getRelationStatus() : 0;
            isFollowing = (relationStatus == 1);
            if ((dirtyFlags & 13L) != 0) {
                if (isFollowing) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
        } else {
            introText = null;
            username = null;
            guid = null;
            avatar = null;
            showFollowButton = false;
            showIntro = false;
            usernameGravity = 0;
            relationStatus = 0;
            isFollowing = false;
            avatarMissing = false;
        }

        boolean selfProfile = (dirtyFlags & 9L) != 0 && TextUtils.equals(guid, UserSession.INSTANCE.getUserGuid());
        // Bit 64 means not following (status other than 1), so this is true only for status 5;
        // status 1 sets the flag further down.
        boolean followSelected = (dirtyFlags & 64L) != 0 && relationStatus == 5;
        // Bit 2048 marks a missing avatar, so the small avatar is fetched only in that case.
        String avatarSmall = (dirtyFlags & 2048L) != 0 && user != null ? user.getAvatarSmall() : null;

        String followButtonText;
        if ((dirtyFlags & 13L) != 0) {
            if (isFollowing) {
                // Example: status 1 sets the flag here, status 5 already set it above, and status
                // 0 leaves it false and shows the follow string.
                followSelected = true;
            }

            if ((dirtyFlags & 13L) != 0) {
                if (followSelected) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            followButtonText = this.followButton.getResources().getString(followSelected ? R.string.following : R.string.follow);
        } else {
            followButtonText = null;
            followSelected = false;
        }

        String avatarUrl;
        if ((dirtyFlags & 9L) != 0) {
            // Example: a null avatar with a small avatar present loads the small one, while a
            // non-null avatar is used as it is.
            avatarUrl = avatarMissing ? avatarSmall : avatar;
        } else {
            avatarUrl = null;
        }

        // Bit 8 is set only by invalidateAll, so the listener is attached once per full rebind.
        // Bit 2 alone rebinds nothing, because onSelected reads the handler at click time.
        if ((dirtyFlags & 8L) != 0) {
            BindingAdapters.setOnClick(this.followButton, this.clickListener);
        }

        if ((dirtyFlags & 13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setSelected(followSelected);
        }

        if ((dirtyFlags & 9L) != 0) {
            BindingAdapters.setVisible(this.followButton, showFollowButton);
            BindingAdapters.loadImage(this.avatarView, avatarUrl, false, null, 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introView, introText);
            BindingAdapters.setVisible(this.introView, showIntro);
            this.usernameView.setGravity(usernameGravity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, username);
            BindingAdapters.setVisible(this.badgeView, selfProfile);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable 76 re-registers slot 0, so later property changes of the new user arrive in
        // onFieldChange, and then marks bit 1.
        if (76 == variableId) {
            SimpleUser newUser = (SimpleUser) value;
            this.updateRegistration(0, newUser);
            this.user = newUser;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            this.notifyPropertyChanged(76);
            this.requestRebind();
        } else if (176 == variableId) {
            this.setActionHandler((FriendshipViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onSelected(int callbackId) {
        // callbackId is ignored. With no handler set the click does nothing; otherwise the current
        // user, possibly null, is passed along.
        SimpleUser clickedUser = this.user;
        FriendshipViewModel handler = this.actionHandler;
        if (handler != null)
            handler.showUserInfo(clickedUser);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: 8 alone hits masks 9 and 13, so every
            // view group is rewritten.
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object observable, int sourceId) {
        boolean notify = false;
        SimpleUser observedUser;
        switch(fieldIndex) {
            case 0:
                observedUser = (SimpleUser)observable;
                // Source 0 is a change of the whole user and rebinds all user views, source 121
                // touches only the follow button, and any other source is ignored.
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        notify = true;
                    }
                } else if (sourceId == 121) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        notify = true;
                    }
                }
                break;
            default:
                return false;
        }

        return notify;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public final void setActionHandler(FriendshipViewModel actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            // Bit 2 is in no mask, so storing the handler triggers a rebind that writes no view.
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(176);
        this.requestRebind();
    }

    /** The search results set the card's follow handler under this name. */
    public final void setViewModel(FriendshipViewModel viewModel) {
        setActionHandler(viewModel);
    }
}
