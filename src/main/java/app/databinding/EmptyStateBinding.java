/*
 * Binding for an empty-state layout that binds no data: executeBindings only clears the pending
 * flag, onFieldChange reports no changes and setVariable accepts every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

public final class EmptyStateBinding extends BaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.empty_layout, 1);
        VIEW_IDS.put(R.id.tv_tips, 2);
    }

    public EmptyStateBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks one pending bit so hasPendingBindings stays true until the next
            // executeBindings clears it.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id while storing nothing, so every variable looks handled.
        return true;
    }
}
