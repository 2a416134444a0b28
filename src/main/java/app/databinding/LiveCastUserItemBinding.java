/*
 * Binds a list row to one LiveCastUser, showing its username and avatar. setVariable with id 76
 * stores the user as mTarget, registers it in observable slot 0 and sets bit 0x1, and
 * onFieldChange sets the same bit when the user reports a whole-object change. invalidateAll sets
 * 0x2, and executeBindings redraws both views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;

public final class LiveCastUserItemBinding extends ViewBindingBase {

    /**
     * Slots 3 to 5 receive the followers view and the refuse and accept buttons, which no binding
     * expression touches.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.item_search_user_followers, 3);
        sViewsWithIds.put(R.id.bt_refuse, 4);
        sViewsWithIds.put(R.id.bt_accept, 5);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any other id returns false, and a value that is not a LiveCastUser throws
        // ClassCastException.
        if (76 == i) {
            LiveCastUser user = (LiveCastUser) obj;
            updateRegistration(0, user);
            this.mTarget = user;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0 :
                return onChangeUser((LiveCastUser) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(LiveCastUser LiveCastUser, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public LiveCastUserItemBinding(View view) {
        // mapBindings builds a 6-slot array; slots 0 to 2 come from binding tags and hold the
        // root, avatar and name views.
        this(null, view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private LiveCastUserItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        this(bindingComponent, view, (ConstraintLayout) bindings[0], (ImageFilterView) bindings[1], (AppCompatTextView) bindings[2]);
        // The all-ones value is replaced by 0x2 in invalidateAll at the end, which schedules the
        // first bind.
        this.mDirtyFlags = -1L;
        this.ownerView.setTag(null);
        ((ImageFilterView) this.avatarView).setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public LiveCastUserItemBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout ConstraintLayout, ImageFilterView ImageFilterView, AppCompatTextView AppCompatTextView) {
        super(bindingComponent, view, ConstraintLayout, ImageFilterView, AppCompatTextView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String username = null;
        // With no user set, the username and avatar url stay null, so the name is cleared and
        // loadImage receives a null url together with the placeholder.
        LiveCastUser user = (LiveCastUser) this.mTarget;
        String reachableAvatar = null;
        if ((dirtyFlags & 0x3) != 0) {
            if (user != null) {
                username = user.username;
                reachableAvatar = user.getReachableAvatar();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            ImageFilterView avatarView = (ImageFilterView) this.avatarView;
            // The default_avatar_placeholder drawable is resolved from the avatar view's own
            // context on every pass.
            BindingAdapters.loadImage(avatarView, reachableAvatar, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar_placeholder), 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, username);
        }
    }
}
