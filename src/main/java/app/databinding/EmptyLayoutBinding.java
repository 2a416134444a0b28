package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

/**
 * Binding with no variables; it only needs to honour the rebind cycle.
 */
public final class EmptyLayoutBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.empty_layout, 1);
    }

    @Override
    public final boolean B(int i, Object obj) {
        // Reports every variable as handled even though none is stored.
        return true;
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        t();
    }

    @Override
    public final boolean q(int i, int fieldId, Object obj) {
        return false;
    }

    public EmptyLayoutBinding(int i, View view, Object obj) {
        super( i, view,  obj);
    }

    @Override
    public final void c() {
        // Nothing is bound, so execution just clears the dirty flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
