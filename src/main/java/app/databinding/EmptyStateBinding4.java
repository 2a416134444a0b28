/*
 * Binds a layout that has no variables: every variable id is accepted and ignored, and a rebind
 * only clears the pending flag. invalidateAll marks the binding dirty and requests a rebind, so
 * hasPendingBindings reports true until the next executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

public final class EmptyStateBinding4 extends BaseBinding {

    /**
     * Maps the three view ids to their slots 1 to 3 in the binding array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    public long mDirtyFlags;

    public EmptyStateBinding4(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
