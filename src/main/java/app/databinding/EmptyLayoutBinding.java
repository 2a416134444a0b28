/*
 * Binding for a layout with no bound variables or observables. invalidateAll sets the single dirty
 * flag to 1 and requests a rebind; executeBindings only clears it, so hasPendingBindings turns
 * false after one pass and no view is ever written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

public final class EmptyLayoutBinding extends BaseBinding {

    /**
     * Gives the empty_layout view slot 1 in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.empty_layout, 1);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    public EmptyLayoutBinding(int i, View view, Object obj) {
        super( i, view,  obj);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
