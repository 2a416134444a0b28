/*
 * Binds a search-result row to a SimpleUser, showing the user name and loading the avatar image.
 * setVariable stores the user in mTarget and registers it for change notices; both paths set bit
 * 1, and a full refresh sets bit 2. executeBindings reapplies the name and the avatar when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.profile.entity.SimpleUser;


public final class SearchUserItemBinding extends ViewBindingBase {
    /**
     * Bit 1 marks a new or changed user and bit 2 a full refresh; guarded by this object's
     * monitor.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_search_user_desc, 3);
    }

    /**
     * Uses the ViewBindingBase overload that reserves one observable slot, which setVariable fills
     * with the user at slot 0.
     */
    public SearchUserItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout ownerView,
                                 ImageFilterView avatarView, AppCompatTextView nameText) {
        super(bindingComponent, root, ownerView, avatarView, nameText);
    }

    @Override
    public final void executeBindings() {
        long flags;
        String userName;
        String avatarUrl;
        BaseUser item;

        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mTarget is cast back to SimpleUser. A null user sets null text and passes a null URL to
        // loadImage.
        item = (SimpleUser) mTarget;
        if ((flags & 0x3L) != 0L && item != null) {
            userName = item.username;
            avatarUrl = item.getReachableAvatar();
        } else {
            userName = null;
            avatarUrl = null;
        }
        if ((flags & 0x3L) != 0L) {
            // avatarView is declared Object in the base class, so it is cast to the
            // ImageFilterView that this constructor stored.
            BindingAdapters.loadImage((ImageFilterView) avatarView, avatarUrl, false, null, 0, 0.0f, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, userName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        if (localFieldId != 0) {
            return false;
        }
        SimpleUser user = (SimpleUser) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            z = true;
        }
        return z;
    }


    @Override
    public final boolean setVariable(int fieldId, Object variable) {
        boolean isSimpleUser;
        if (76 == fieldId) {
            // Only id 76 is accepted. The user replaces any earlier registration in slot 0 before
            // being stored.
            SimpleUser user = (SimpleUser) variable;
            updateRegistration(0, user);
            mTarget = user;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            isSimpleUser = true;
        } else {
            isSimpleUser = false;
        }
        return isSimpleUser;
    }
}
