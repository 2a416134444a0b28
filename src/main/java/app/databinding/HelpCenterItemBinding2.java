package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dormeren.app.R$id;

/**
 * Binds a help-center item's category text; the arrow, child layout and title layout are located
 * by id only and are never bound.
 */
public final class HelpCenterItemBinding2 extends HelpCenterItemBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts fully dirty; the constructor's m() call then narrows it to the 0x2 full-rebind bit.
     */
    public long dirtyFlags = -1;

    public final androidx.appcompat.widget.AppCompatTextView categoryView;

    static {
        // The values are the slots in the bindings array: 5 slots in total, with 0 and 1 filled by
        // tagged views.
        viewIds.put(R$id.layout_title, 2);
        viewIds.put(R$id.iv_arrow, 3);
        viewIds.put(R$id.layout_child, 4);
    }

    public HelpCenterItemBinding2(View root) {
        final Object[] bindings = androidx.databinding.r_2.o(root, 5, null, viewIds);
        final FrameLayout titleLayout = (FrameLayout) bindings[2];
        super(null, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.categoryView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.categoryView.setTag(null);
        z(root);
        m();
    }

    @Override
    public final boolean B(int variableId, Object variable) {
        boolean result = true;

        if (76 == variableId) {
            this.helpCenter = (com.dormeren.app.ui.helpCenter.entity.HelpCenter) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            t();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void c() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Stays null when no HelpCenter is set, so the category view is cleared in that case.
        String categoryStr = null;
        com.dormeren.app.ui.helpCenter.entity.HelpCenter helpCenterRef = this.helpCenter;

        if ((dirtyFlagsLocal & 0x3L) != 0) {
            if (helpCenterRef != null) {
                // read helpCenter.category
                categoryStr = helpCenterRef.getCategory();
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            com.bumptech.glide.e_2.k0(this.categoryView, categoryStr);
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        t();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
