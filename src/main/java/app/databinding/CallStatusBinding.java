/*
 * Binds a SimpleUser to a call status screen. It loads the user's avatar and shows a display name
 * that falls back to the username when the full name is empty. setVariable and onFieldChange
 * record changes as bits in the shared dirtyFlags word, and requestRebind schedules
 * executeBindings. That pass takes a snapshot of the flags, clears them, and pushes values into
 * the views. Bit 1 means the user changed and bit 2 means a full rebind; only their union, mask 3,
 * drives any view update.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;

public final class CallStatusBinding extends SimpleUserBinding {
    /**
     * Maps view ids that carry no binding tag to their slots in the array built by mapBindings, so
     * the title, countdown, avatar layout, microphone, stop and volume views land in slots 3 to 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully dirty; invalidateAll() narrows this to bit 2, the full-rebind bit.
     */
    public long dirtyFlags = -1L;
    public final ImageFilterView avatarImage;

    static {
        sViewsWithIds.put(R.id.simpleTitle, 3);
        sViewsWithIds.put(R.id.tv_count_down, 4);
        sViewsWithIds.put(R.id.layout_avatar, 5);
        sViewsWithIds.put(R.id.iv_mic_phone, 6);
        sViewsWithIds.put(R.id.iv_stop_call, 7);
        sViewsWithIds.put(R.id.iv_volume, 8);
    }
    public CallStatusBinding(View view) {
        // Nine slots in all: 0 is the root, 1 the avatar image, 2 the name text, and 3 to 8 come
        // from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }
    private CallStatusBinding(View view, Object obj[]) {
        // The superclass receives the stop call image from slot 7, the title from slot 3 and the
        // name text from slot 2; the name text becomes the inherited nameText field.
        super(null, view, (ImageFilterView) obj[7], (SimpleTitle) obj[3], (AppCompatTextView) obj[2]);
        ImageFilterView micPhoneImage = (ImageFilterView) obj[6];
        ImageFilterView volumeImage = (ImageFilterView) obj[8];
        FrameLayout avatarLayout = (FrameLayout) obj[5];
        AppCompatTextView appCompatTextView = (AppCompatTextView) obj[4];
        ((ConstraintLayout) obj[0]).setTag(null);
        this.avatarImage = (ImageFilterView) obj[1];
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 171 is handled; any other id returns false, so the caller knows it was
        // not taken.
        if (171 != i) {
            return false;
        }
        SimpleUser user = (SimpleUser) obj;
        // Registers the user in observable slot 0, so later property changes on it reach
        // onFieldChange with i equal to 0.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(171);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean isEmpty;
        String fullName;
        String reachableAvatar;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change that arrives while
            // views are updating sets fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseUser user = this.user;
        long j2 = 3 & j;
        String name = null;
        if (j2 != 0) {
            if (user != null) {
                reachableAvatar = user.getReachableAvatar();
                fullName = user.getFullName();
            } else {
                reachableAvatar = null;
                fullName = null;
            }
            isEmpty = TextUtils.isEmpty(fullName);
            if (j2 != 0) {
                // Records the empty or non-empty choice as bit 8 or bit 4 of the local snapshot;
                // only bit 8 is read below. For example, a full name of "" sets bit 8, so the
                // username is shown, while a non-empty full name sets bit 4 and is shown as is. A
                // null user leaves both the full name and the username null, so the name set is
                // null.
                if (isEmpty) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
        } else {
            isEmpty = false;
            fullName = null;
            reachableAvatar = null;
        }
        // Falls back to the user name when the full name is empty
        String userName = (8 & j) != 0 && user != null ? user.username : null;
        long j3 = j & 3;
        if (j3 != 0) {
            name = isEmpty ? userName : fullName;
        }
        if (j3 != 0) {
            // Both the avatar and the name are refreshed together whenever bit 1 or bit 2 was set.
            BindingAdapters.loadImage(this.avatarImage, reachableAvatar, false, null, 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        SimpleUser user = (SimpleUser) obj;
        // Only i2 equal to 0 marks bit 1; any other property id returns false and requests no
        // rebind.
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
