/*
 * Binding for an order-scheduled card whose only data-driven view is successText, which is filled
 * with the success string plus "!" on a full bind. It has no variables or observed fields. The
 * constructor maps five slots, passes slots 2 to 4 to the superclass, clears the view tags and
 * calls invalidateAll to schedule that single bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public final class ScheduledOrderBinding extends AbstractInfoBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, but invalidateAll in the constructor replaces it with 1 before any bind runs.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView successText;

    static {
        SPARSE_VIEW_IDS.put(R.id.orderScheduledSubtitle, 2);
        SPARSE_VIEW_IDS.put(R.id.scheduledInCalendar, 3);
        SPARSE_VIEW_IDS.put(R.id.textYouCanFindInCalendar, 4);
    }

    public ScheduledOrderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, SPARSE_VIEW_IDS));
    }

    private ScheduledOrderBinding(View root, Object[] bindings) {
        super(null, root, (AppCompatTextView) bindings[2], (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[4]);
        ((CardView) bindings[0]).setTag(null);
        successText = (AppCompatTextView) bindings[1];
        successText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            // The text is read from resources on each bind with bit 1 set, so it follows the
            // current configuration's string. No other bit causes it to be set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(successText, successText.getResources().getString(R.string.success) + "!");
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
}
