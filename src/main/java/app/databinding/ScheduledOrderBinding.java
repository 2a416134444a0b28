package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.r_2;

import com.dormeren.app.R$id;
import com.dormeren.app.R$string;
import com.bumptech.glide.e_2;

/**
 * Success card. The only value bound is a fixed string, with no variables.
 */
public final class ScheduledOrderBinding extends AbstractInfoBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final AppCompatTextView successText;

    static {
        SPARSE_VIEW_IDS.put(R$id.orderScheduledSubtitle, 2);
        SPARSE_VIEW_IDS.put(R$id.scheduledInCalendar, 3);
        SPARSE_VIEW_IDS.put(R$id.textYouCanFindInCalendar, 4);
    }

    public ScheduledOrderBinding(View root) {
        // Scans 5 slots. Slots 2 to 4 are found by id and the other slots by tag.
        this(root, r_2.o(root, 5, null, SPARSE_VIEW_IDS));
    }

    private ScheduledOrderBinding(View root, Object[] bindings) {
        super(null, root, (AppCompatTextView) bindings[2], (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[4]);
        ((CardView) bindings[0]).setTag(null);
        successText = (AppCompatTextView) bindings[1];
        successText.setTag(null);
        z(root);
        m();
    }

    @Override
    public final boolean B(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 comes only from m or from the initial -1, so the text is set once per full rebind.
        // For example, a "success" string of "Done" shows as "Done!".
        if ((dirtyFlags & 1L) != 0L) {
            e_2.k0(successText, successText.getResources().getString(R$string.success) + "!");
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        t();
    }

    /**
     * There are no observed fields, so after the first pass this binding never becomes dirty
     * again.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
