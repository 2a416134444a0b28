/*
 * Binds a user row in one of two variants fixed at construction. Variant 0 shows an avatar, an "@"
 * handle and the username, and variant 1 shows an avatar with a placeholder, the username and an
 * intro that is hidden when empty. setVariable stores and registers the SimpleUser and sets dirty
 * bit 1, invalidateAll sets a bit specific to the variant, and onFieldChange sets bit 1 again when
 * the user reports a change. executeBindings writes the views only when its variant's mask
 * matches.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.repo.FriendshipViewModel;
import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.profile.entity.SimpleUser;

public final class UserInfoBinding extends androidx.databinding.ViewDataBinding {

    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageFilterView avatarView, TextView nameView, AppCompatTextView introView) {
        super(bindingComponent, root, 1);
        // Variant 0 stores the third view argument in introView and the fourth in nameView, the
        // reverse of the parameter names.
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.introView = nameView;
        this.nameView = introView;
    }

    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageFilterView avatarView, AppCompatTextView nameView, TextView introView) {
        super(bindingComponent, root, 1);
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.introView = introView;
    }

    /** Inflation path of item_found_mention_user (variant 0): its views by their binding tags. */
    public UserInfoBinding(View root) {
        // mapBindings fills four slots from the layout's binding tags with no id map: the root
        // layout at 0, the avatar at 1, the TextView at 2 that becomes introView and the view at 3
        // that becomes nameView.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private UserInfoBinding(View root, Object[] bindings) {
        this(null, root, (ConstraintLayout) bindings[0], (ImageFilterView) bindings[1], (TextView) bindings[2], (AppCompatTextView) bindings[3]);
        // The tags are cleared and the root registered before invalidateAll, so the first rebind
        // it requests finds the binding fully set up.
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.introView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final ConstraintLayout rootLayout;
    public final ImageFilterView avatarView;
    public final TextView introView;
    public final AppCompatTextView nameView;

    public final boolean setVariable(int variableId, Object variable) {
        switch (this.variant) {
            case 0: {
                boolean handled = false;
                // Only variable id 76 is handled here, and the value must be a SimpleUser or null.
                // updateRegistration watches the new user in local field slot 0, so its later
                // changes reach onFieldChange.
                if (76 == variableId) {
                    SimpleUser user = (SimpleUser) variable;
                    this.updateRegistration(0, user);
                    this.user = user;
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }

                    this.notifyPropertyChanged(76);
                    this.requestRebind();
                    handled = true;
                }

                return handled;
            }
            default: {
                if (76 == variableId) {
                    SimpleUser user = (SimpleUser) variable;
                    this.updateRegistration(0, user);
                    this.user = user;
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }

                    this.notifyPropertyChanged(76);
                    this.requestRebind();
                } else {
                    // Variant 1 also claims id 176 and casts the value to FriendshipViewModel, so
                    // a value of another type throws ClassCastException.
                    if (176 != variableId) {
                        return false;
                    }
                    // Variable 176 is accepted here but not bound to any view.
                    FriendshipViewModel handler = (FriendshipViewModel) variable;
                }
                return true;
            }
        }
    }

    public final void executeBindings() {
        switch (this.variant) {
            case 0: {
                long dirtyFlags_local;
                synchronized (this) {
                    dirtyFlags_local = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }

                BaseUser user = this.user;
                // Mask 3 holds bit 1 from setVariable or onFieldChange and bit 2 from
                // invalidateAll. With a user set, the real username is passed to
                // StringUtils.concat after "@"; with a null user, null is passed instead.
                long flagVal = 3L;
                String handle = null;
                String name;
                String avatar;
                if ((dirtyFlags_local & flagVal) != 0L) {
                    if (user != null) {
                        handle = user.getRealUsername();
                        name = user.username;
                        avatar = user.getReachableAvatar();
                    } else {
                        name = null;
                        avatar = null;
                    }
                    handle = StringUtils.concat("@", handle);
                } else {
                    name = null;
                    avatar = null;
                }

                if ((dirtyFlags_local & flagVal) != 0L) {
                    // No placeholder is passed here, unlike variant 1, and introView receives the
                    // handle while nameView receives the username field.
                    BindingAdapters.loadImage(this.avatarView, avatar, false, null, 0, 0.0F, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introView, handle);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
                }
                break;
            }
            default: {
                long dirtyFlags_local;
                synchronized (this) {
                    dirtyFlags_local = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }

                SimpleUser user = this.user;
                // Mask 5 is bit 1 from the user plus bit 4 from this variant's invalidateAll. For
                // example, after invalidateAll alone the flags are 4, and 4 & 5 = 4, so all the
                // views bind.
                long flagVal = 5L;
                String intro = null;
                String name = null;
                String avatar;
                boolean hasIntro;
                if ((dirtyFlags_local & flagVal) != 0L) {
                    if (user != null) {
                        intro = user.getIntro();
                        name = user.username;
                        avatar = user.getReachableAvatar();
                    } else {
                        avatar = null;
                    }

                    // TextUtils.isEmpty is true for both null and "", so a missing user or an
                    // empty intro hides introView, while " " keeps it visible.
                    hasIntro = !TextUtils.isEmpty(intro);
                } else {
                    hasIntro = false;
                    avatar = null;
                }

                if ((dirtyFlags_local & flagVal) != 0L) {
                    ImageFilterView avatarView = this.avatarView;
                    BindingAdapters.loadImage(avatarView, avatar, false,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar_placeholder), 0, 0.0F, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introView, intro);
                    BindingAdapters.setVisible(this.introView, hasIntro);
                }
                break;
            }
        }
    }

    public final boolean hasPendingBindings() {
        switch (this.variant) {
            case 1:
                synchronized (this) {
                    boolean pending;
                    if (this.dirtyFlags != 0L) {
                        pending = true;
                    } else {
                        pending = false;
                    }

                    return pending;
                }
            default:
                synchronized (this) {
                    boolean pending;
                    if (this.dirtyFlags != 0L) {
                        pending = true;
                    } else {
                        pending = false;
                    }

                    return pending;
                }
        }
    }

    public final void invalidateAll() {
        switch (this.variant) {
            case 0:
                synchronized (this) {
                    // Variant 0 uses bit 2 and variant 1 uses bit 4 as the invalidate bit, each
                    // inside its own variant's mask.
                    this.dirtyFlags = 2L;
                }

                this.requestRebind();
                break;
            default:
                synchronized (this) {
                    this.dirtyFlags = 4L;
                }

                this.requestRebind();
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (this.variant) {
            case 1:
                // Only a change on local field 0, the registered user, that carries field id 0
                // sets bit 1. Any other field id returns false and schedules no rebind.
                if (localFieldId == 0) {
                    SimpleUser user = (SimpleUser) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }

                        changed = true;
                    }
                }
                break;
            default:
                if (localFieldId == 0) {
                    SimpleUser user = (SimpleUser) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }

                        changed = true;
                    }
                }
                break;
        }

        return changed;
    }

    public final int variant;
    /**
     * This starts at 0. The View constructor's invalidateAll sets the variant's bit, while the
     * other two constructors leave it 0 until a setter runs.
     */
    public long dirtyFlags;
    /**
     * Both variants share this field, and variant 0 reads it as a BaseUser, which SimpleUser
     * therefore extends.
     */
    public SimpleUser user;
}
