/*
 * Binding for a list footer that serves more than one layout, chosen by layoutVariant. Variant 0
 * accepts any variable, while every other variant accepts only id 76, cast to RecyclerViewFooter.
 * No view is updated from data: executeBindings just clears the dirty flags, and with zero
 * observable slots onFieldChange always returns false. Apart from that, the variants differ only
 * in the bit that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.entities.RecyclerViewFooter;

public final class FooterBinding extends ViewDataBinding {

    /**
     * Starts at 0, and the constructor never calls invalidateAll, so no bind is pending until a
     * caller invalidates.
     */
    public long mDirtyFlags;
    // Which layout variant this binding handles
    public final int layoutVariant;
    public final View mboundView0;

    /**
     * Zero is passed as the observable slot count, which matches onFieldChange never reporting a
     * change.
     */
    public FooterBinding(DataBindingComponent bindingComponent, View root, View footerRoot, int layoutVariant) {
        super(bindingComponent, root, 0);
        this.layoutVariant = layoutVariant;
        this.mboundView0 = footerRoot;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variant 0 returns true for every id; any other variant returns true only for 76.
        switch (layoutVariant) {
            case 0:
                return true;
            default: {
                boolean variableSet;
                if (76 == variableId) {
                    // The cast throws ClassCastException when the value is not a
                    // RecyclerViewFooter. The footer is not stored, so it affects no view.
                    RecyclerViewFooter footer = (RecyclerViewFooter) variable;
                    variableSet = true;
                } else {
                    variableSet = false;
                }
                return variableSet;
            }
        }
    }

    @Override
    public final void executeBindings() {
        switch (layoutVariant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 0L;
                    return;
                }
            default:
                synchronized (this) {
                    mDirtyFlags = 0L;
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (layoutVariant) {
            case 0: {
                boolean pending;
                synchronized (this) {
                    if (mDirtyFlags != 0L) {
                        pending = true;
                    } else {
                        pending = false;
                    }
                }
                return pending;
            }
            default: {
                boolean pending;
                synchronized (this) {
                    if (mDirtyFlags != 0L) {
                        pending = true;
                    } else {
                        pending = false;
                    }
                }
                return pending;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Variant 0 sets bit 1 and the others set bit 2; either bit makes hasPendingBindings true
        // until executeBindings clears it.
        switch (layoutVariant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 1L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (layoutVariant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
