/*
 * Binds a layout holding a RecyclerView and an add area with no expressions to evaluate:
 * executeBindings only clears the dirty flags, and invalidateAll only marks 0x2 and schedules that
 * empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.mirelia.AlleriaViewModel;

import com.dormeren.app.R;

/**
 * Binds the add layout; its only variable, the alleria view model, is accepted and then dropped.
 */
public final class RecyclerAddBinding extends BaseBinding {

    /**
     * Assigns slot 1 to the recycler view and slot 2 to the add layout.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        sViewIndexes.put(R.id.recyclerView, 1);
        sViewIndexes.put(R.id.layout_add, 2);
    }

    public long dirtyFlags;

    /**
     * Forwards all three arguments unchanged to BaseBinding.
     */
    public RecyclerAddBinding(int localFieldCount, View rootView, Object bindingComponent) {
        super(localFieldCount, rootView, bindingComponent);

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object userState, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object userState) {
        boolean variable = true;
        // Id 180 is the only one accepted, and any other id returns false; a value of another type
        // fails the cast.
        if (180 == variableId) {
            // the view model is accepted but not bound to any view here
            AlleriaViewModel viewModel = (AlleriaViewModel) userState;
        } else {
            variable = false;
        }
        return variable;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays false until invalidateAll, since the field starts at 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
