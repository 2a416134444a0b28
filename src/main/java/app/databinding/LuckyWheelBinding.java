/*
 * Concrete binding for a screen whose ID map lists a title layout, a lucky wheel, a tab layout, a
 * content pager and a find-healer view; its bindings write to none of them. It keeps only a dirty
 * flag word, which invalidateAll marks as pending and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.post.callbacks.TagClickHandler;

import com.dormeren.app.R;

public final class LuckyWheelBinding extends BaseBinding {
    public static final SparseIntArray ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        ID_MAP.put(R.id.title_layout, 1);
        ID_MAP.put(R.id.luckyWheel, 2);
        ID_MAP.put(R.id.tabLayout, 3);
        ID_MAP.put(R.id.vpContent, 4);
        ID_MAP.put(R.id.findHealer, 5);
    }

    public LuckyWheelBinding(int fieldId, View view, Object component) {
        super(fieldId, view, component);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit ever set, so hasPendingBindings stays true from invalidateAll
            // until the next executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable 154 is accepted and reported as set; a non-null value of another type throws
        // ClassCastException at the cast.
        if (154 == variableId) {
            TagClickHandler handler = (TagClickHandler) value;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object observable, int sourceId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
