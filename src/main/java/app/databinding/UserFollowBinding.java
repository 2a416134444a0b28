/*
 * Binds a SimpleUser to a list row: avatar, display name with a username fallback, intro text
 * shown only when present, and a follow button that is hidden for the signed-in user and reads
 * follow or remove by relation status. Inputs set bits in dirtyFlags: 0x1 user, 0x2 handler, 0x4 a
 * relation-status change reported on the user, 0x8 full rebind; executeBindings takes them under
 * the lock and adds derived bits 0x10 to 0x200 to its local copy only. A button click goes through
 * followClickListener to onSelected, which hands the current user to the handler's showUserInfo.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;

import app.callback.ClickCallback;
import app.data.repo.FriendshipViewModel;
import app.ui.toggle.ClickHandler;
import app.profile.ui.UserSession;

public final class UserFollowBinding extends FavoriteHealerItemBinding implements ClickHandler {

    /**
     * Receives this as its ClickHandler, so every click on the follow button ends in onSelected.
     */
    @NonNull
    public final ClickCallback followClickListener;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1L;

    public UserFollowBinding(@NonNull View root) {
        // No id map: all five views carry binding tags, in slots 0 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private UserFollowBinding(View root, Object[] binding) {
        // Slot order: button 4, row layout 0, avatar 1, description 3, name 2; a different view
        // type in any slot fails the cast.
        super(null, root, (AppCompatButton) binding[4], (ConstraintLayout) binding[0], (ImageFilterView) binding[1],
                (AppCompatTextView) binding[3], (AppCompatTextView) binding[2]);

        favoriteButton.setTag(null);
        itemLayout.setTag(null);
        avatarImage.setTag(null);
        descriptionText.setTag(null);
        nameText.setTag(null);

        setRootTag(root);
        // Created after setRootTag() and before invalidateAll(), so the first rebind attaches a ready listener to the
        // button.
        followClickListener = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int idx, @Nullable Object value) {
        boolean handled = false;

        // 76 is the user variable; registering before storing routes later changes of this user to
        // onFieldChange case 0 and drops the previous user's observation.
        if (76 == idx) {
            SimpleUser simpleUser = (SimpleUser) value;
            updateRegistration(0, simpleUser);
            user = simpleUser;

            synchronized (this) {
                dirtyFlags |= 1L;
            }

            notifyPropertyChanged(76);
            requestRebind();
        } else if (176 == idx) {
            setHandler((FriendshipViewModel) value);
        } else {
            // Unknown ids return false and change nothing.
            return handled;
        }

        return true;
    }

    @Override
    public final void setHandler(@Nullable FriendshipViewModel handler) {
        this.handler = handler;

        synchronized (this) {
            // 0x2 is in no mask of executeBindings, because the handler is read only at click time
            // in onSelected; setting it redraws nothing.
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(176);
        requestRebind();
    }

    @Override
    public final void onSelected(int sourceId) {
        // sourceId is ignored; user and handler are read when the click happens, a null handler
        // makes the click do nothing and a null user is passed on as is.
        SimpleUser user = this.user;
        FriendshipViewModel vm = this.handler;

        if (vm != null) {
            vm.showUserInfo(user);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        SimpleUser user = this.user;

        String fullName;
        boolean fullNameEmpty;
        boolean hasIntro;
        boolean notOwnUser;
        int relationStatus;
        boolean isFollowing;
        String intro;
        String avatar;

        // 0xd is user (0x1), relation status (0x4) or full rebind (0x8).
        if ((flags & 0xdL) != 0L) {
            // 0x9 leaves out 0x4, so a relation-status change alone skips name, intro and avatar
            // and only recomputes the button.
            long userFlags = flags & 0x9L;
            if (userFlags != 0L) {
                String guid;
                if (user != null) {
                    intro = user.getIntro();
                    guid = user.getGuid();
                    fullName = user.getFullName();
                    avatar = user.getReachableAvatar();
                } else {
                    guid = null;
                    fullName = null;
                    intro = null;
                    avatar = null;
                }

                boolean introEmpty = TextUtils.isEmpty(intro);
                // TextUtils.equals treats two nulls as equal, so a user with no guid counts as the
                // own user when the session has no guid either, and the button is hidden.
                boolean isOwnUser = TextUtils.equals(guid, UserSession.INSTANCE.getUserGuid());
                fullNameEmpty = TextUtils.isEmpty(fullName);

                if (userFlags != 0L) {
                    if (fullNameEmpty) {
                        flags |= 0x20L;
                    } else {
                        flags |= 0x10L;
                    }
                }

                hasIntro = !introEmpty;
                notOwnUser = !isOwnUser;
            } else {
                fullName = null;
                intro = null;
                avatar = null;
                hasIntro = false;
                notOwnUser = false;
                fullNameEmpty = false;
            }

            if (user != null) {
                // Read for any dirty bit in 0xd; a null user gives 0.
                relationStatus = user.getRelationStatus();
            } else {
                relationStatus = 0;
            }
            isFollowing = relationStatus == 1;

            if ((flags & 0xdL) != 0L) {
                if (isFollowing) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }
        } else {
            fullName = null;
            intro = null;
            avatar = null;
            hasIntro = false;
            notOwnUser = false;
            fullNameEmpty = false;
            relationStatus = 0;
            isFollowing = false;
        }

        // Together with the isFollowing check further down, status 1 or 5 makes isFollowed true
        // and any other status false. Example: status 5 sets 0x40, passes here and shows
        // R.string.remove with the button selected; status 0 shows R.string.follow unselected.
        boolean isFollowed = (flags & 0x40L) != 0L && relationStatus == 5;

        // username is read only when the full name was empty (bit 0x20).
        String fallbackName = (flags & 0x20L) != 0L && user != null
                ? user.username
                : null;

        // Example: an empty full name and username "u1" put "u1" in the name text; a non-empty
        // full name is kept as is.
        if ((flags & 0x9L) != 0L) {
            if (fullNameEmpty) {
                fullName = fallbackName;
            }
        } else {
            fullName = null;
        }

        long statusFlags = flags & 0xdL;
        String followButtonText;
        if (statusFlags != 0L) {
            if (isFollowing) {
                isFollowed = true;
            }

            if (statusFlags != 0L) {
                flags |= isFollowed ? 0x200L : 0x100L;
            }

            // The text is resolved through the button's resources, so it follows the current
            // configuration.
            followButtonText = favoriteButton.getResources()
                    .getString(isFollowed ? R.string.remove : R.string.follow);
        } else {
            followButtonText = null;
            isFollowed = false;
        }

        // Only on a full rebind, since the listener object never changes after construction.
        if ((flags & 0x8L) != 0L) {
            BindingAdapters.setOnClick(favoriteButton, followClickListener);
        }

        if ((flags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(favoriteButton, followButtonText);
            favoriteButton.setSelected(isFollowed);
        }

        if ((flags & 0x9L) != 0L) {
            // Visibility and the row's texts run only on the 0x9 group; a relation-status change
            // leaves them untouched.
            BindingAdapters.setVisible(favoriteButton, notOwnUser);

            BindingAdapters.loadImage(
                    avatarImage,
                    avatar,
                    false,
                    null,
                    0,
                    0.0f,
                    null
            );

            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, intro);
            BindingAdapters.setVisible(descriptionText, hasIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, fullName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 is in both 0xd and 0x9, so every view is written on the
            // next pass.
            dirtyFlags = 0x8L; //binary: 1000
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        boolean handled = true;
        switch (paramInt1) {
            case 0:
                handled = onChangeUser((SimpleUser) paramObject, paramInt2);
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    private boolean onChangeUser(SimpleUser user, int state) {
        // Field id 0, a whole-object change, sets 0x1 and re-reads every user value; field id 121
        // sets only 0x4, which recomputes just the follow button; any other id returns false.
        if (state == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L; //binary: 1
            }
            return true;
        } else if (state == 121) {
            synchronized (this) {
                dirtyFlags |= 0x4L; //binary: 100
            }
            return true;
        }

        return false;
    }

}
