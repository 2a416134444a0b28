/*
 * Binding for a keyword row that binds no expressions. The views are found once from the root,
 * executeBindings only clears the pending bit, and variable 76 is accepted as a String.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;

public final class KeywordItemBinding extends KeywordHistoryItemBinding {
    /**
     * Maps the icon, keyword text and delete views to slots 1, 2 and 3 for mapBindings; slot 0 is
     * the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.iv_icon, 1);
        VIEW_IDS.put(R.id.tv_keyword, 2);
        VIEW_IDS.put(R.id.iv_delete, 3);
    }

    public KeywordItemBinding(View root) {
        // Four slots: the root plus the three ids in VIEW_IDS.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, VIEW_IDS));
    }

    private KeywordItemBinding(View root, Object[] bindings) {
        // Slot 3 goes in as the delete image and slot 2 as the keyword text, matching the super
        // constructor's parameter order rather than slot order.
        this(null, root, (LinearLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves bit 2 pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    public KeywordItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout layout, AppCompatImageView iconView, AppCompatImageView deleteView, AppCompatTextView keywordText) {
        super(bindingComponent, root, layout, iconView, deleteView, keywordText);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 76 counts as handled; a non-String value for it throws ClassCastException at the
        // cast.
        boolean result = 76 == variableId;
        if (result) {
            String keyword = (String) value;
        }
        return result;
    }
}
