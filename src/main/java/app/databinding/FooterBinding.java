package app.databinding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.dormeren.app.entities.RecyclerViewFooter;

/**
 * One class serves several footer layouts. layoutVariant chooses the behaviour, and variant 0 has
 * no variables.
 */
public final class FooterBinding extends r_2 {

    public long mDirtyFlags;
    // Which layout variant this binding handles
    public final int layoutVariant;
    public final View mboundView0;

    public FooterBinding(f_2 bindingComponent, View root, View footerRoot, int layoutVariant) {
        super(0, root, bindingComponent);
        this.layoutVariant = layoutVariant;
        this.mboundView0 = footerRoot;
    }

    /**
     * Variant 0 reports every variable as set. Other variants accept only id 76, and the footer
     * value is checked by the cast but not kept.
     */
    @Override
    public final boolean B(int variableId, Object variable) {
        switch (layoutVariant) {
            case 0:
                return true;
            default: {
                boolean variableSet;
                if (76 == variableId) {
                    RecyclerViewFooter footer = (RecyclerViewFooter) variable;
                    variableSet = true;
                } else {
                    variableSet = false;
                }
                return variableSet;
            }
        }
    }

    /**
     * Neither variant has views to update, so a pass only clears the pending bits.
     */
    @Override
    public final void c() {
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
    public final boolean j() {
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

    /**
     * Each variant sets its own full-rebind bit: 1 for variant 0 and 2 for the others.
     */
    @Override
    public final void m() {
        switch (layoutVariant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 1L;
                }
                t();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                t();
                return;
        }
    }

    /**
     * There are no observed local fields, so no change notification ever marks this binding dirty.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (layoutVariant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
