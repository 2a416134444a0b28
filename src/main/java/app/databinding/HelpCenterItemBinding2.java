/*
 * Shows a help-center entry's category text in the title of an item layout that also holds an
 * arrow and a child container. setVariable with id 76 stores the entity, sets bit 0x1 and
 * schedules a rebind, and invalidateAll() sets 0x2. On either bit, executeBindings reads
 * getCategory(), or null when no entity is set, and writes the result to categoryView. The arrow
 * and the child layout are only handed to the base class.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dormeren.app.R;

public final class HelpCenterItemBinding2 extends HelpCenterItemBinding {

    /**
     * Id-to-slot map for the title layout, arrow and child layout (slots 2 to 4).
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts fully dirty; the constructor's invalidateAll() call then narrows it to the 0x2 full-rebind bit.
     */
    public long dirtyFlags = -1;

    /**
     * The category text view, found by tag in slot 1 and held here rather than in the base class.
     */
    public final androidx.appcompat.widget.AppCompatTextView categoryView;

    static {
        viewIds.put(R.id.layout_title, 2);
        viewIds.put(R.id.iv_arrow, 3);
        viewIds.put(R.id.layout_child, 4);
    }

    public HelpCenterItemBinding2(View root) {
        // Five slots: 0 is the LinearLayout root, 1 the tagged category view, and 2 to 4 come from
        // viewIds.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIds));
    }

    private HelpCenterItemBinding2(View root, Object[] bindings) {
        super(null, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        final FrameLayout titleLayout = (FrameLayout) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.categoryView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.categoryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;

        if (76 == variableId) {
            // A value of another type throws ClassCastException; null is accepted and blanks the
            // category on the next pass.
            this.helpCenter = (com.dormeren.app.ui.helpCenter.entity.HelpCenter) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        String categoryStr = null;
        com.dormeren.app.ui.helpCenter.entity.HelpCenter helpCenterRef = this.helpCenter;

        // For example, after setVariable only 0x1 is set, and 0x1 & 0x3 = 1, so the category is
        // re-read.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            if (helpCenterRef != null) {
                // read helpCenter.category
                categoryStr = helpCenterRef.getCategory();
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, categoryStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not observed, so changes inside it reach the view only through another
        // setVariable or invalidateAll().
        return false;
    }
}
