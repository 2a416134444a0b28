/*
 * Data binding for a bare LinearLayout with no bound variables and no observed fields, so its only
 * state is a pending-rebind flag. The constructor picks the variant: variant 0 takes the caller's
 * field count and component, while variant 1 maps the root itself, stores the binding on it and
 * schedules the first pass. Both variants treat the flag the same way: invalidateAll sets it to 1
 * and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class LinearLayoutBinding extends ViewDataBinding {

    // views - none

    // variables
    public long mDirtyFlags;
    public final int variantId;

    // Constructor
    public LinearLayoutBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
        this.variantId = 0;
    }

    public LinearLayoutBinding(View view) {
        super(null, view, 0);
        this.variantId = 1;
        // Maps one slot with no include or id tables, so index 0 holds the root LinearLayout found
        // by its binding tag.
        Object[] views = mapBindings(null, view, 1, null, null);
        // -1 marks every bit pending; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        switch (this.variantId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = 0L;
                    return;
                }
            default:
                synchronized (this) {
                    this.mDirtyFlags = 0L;
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (this.variantId) {
            case 0:
                synchronized (this) {
                    if (this.mDirtyFlags != 0L) {
                        return true;
                    }
                    return false;
                }
            default:
                synchronized (this) {
                    if (this.mDirtyFlags != 0L) {
                        return true;
                    }
                    return false;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (this.variantId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = 1L;
                }
                this.requestRebind();
                return;
            default:
                synchronized (this) {
                    this.mDirtyFlags = 1L;
                }
                this.requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can schedule a rebind.
        return false;
    }
}
