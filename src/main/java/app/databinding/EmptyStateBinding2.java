/*
 * Binds an empty-state layout that has no variables and no bound expressions, so its binding cycle
 * only tracks whether a rebind was requested. invalidateAll marks it dirty and asks for a rebind,
 * executeBindings clears the mark, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

public final class EmptyStateBinding2 extends BaseBinding {
    /**
     * Maps the empty layout and its two tip text views to slots 1 to 3 of the bindings array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0 and the constructor never calls invalidateAll, so no binding is pending until
     * something invalidates it.
     */
    public long mDirtyFlags;

    static {
        viewIdMap.put(R.id.empty_layout, 1);
        viewIdMap.put(R.id.tv_tips, 2);
        viewIdMap.put(R.id.tv_tips_desc, 3);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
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

    public EmptyStateBinding2(int localFieldCount, View view, Object component) {
        super(localFieldCount, view, component);
    }
}
