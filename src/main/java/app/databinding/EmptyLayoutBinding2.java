/*
 * Binding with no variables and no observed fields for a layout whose one named view is the
 * empty-state view. invalidateAll sets a single dirty bit and requests a rebind, and
 * executeBindings only clears that bit, since no view depends on data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

public final class EmptyLayoutBinding2 extends AbstractViewBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    static {
        SPARSE_VIEW_IDS.put(R.id.empty_layout, 1);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, although nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public EmptyLayoutBinding2(int localFieldCount, View root, Object bindingComponent) {
        // The flags start at 0, so hasPendingBindings stays false until invalidateAll runs.
        super(localFieldCount, root, bindingComponent);
    }

    /** The empty-state view of layout_empty_my_post, by its id. */
    public final View getEmptyLayout() {
        // The view is looked up on each call rather than cached.
        return getRoot().findViewById(R.id.empty_layout);
    }
}
