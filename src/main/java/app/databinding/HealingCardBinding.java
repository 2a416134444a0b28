/*
 * Binds the healing card layout, whose only variable is a step position that picks which one of
 * four views is visible. setVariable stores the position, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock and,
 * if either bit is set, recomputes the four visibilities. View references come from mapBindings:
 * slots 0 to 4 are the root, image and three panels whose tags the constructor clears, and slots 5
 * to 14 are the ids in viewIdMap.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;

public final class HealingCardBinding extends HealingCardBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The -1 holds only while the constructor runs; invalidateAll at its end overwrites it with 2.
     */
    public long mDirtyFlags = -1L;
    public final ImageFilterView imageView;
    public final ConstraintLayout panelOne;
    public final ConstraintLayout panelTwo;
    public final ConstraintLayout panelThree;

    static {
        viewIdMap.put(R.id.view_bg, 5);
        viewIdMap.put(R.id.layout_img, 6);
        viewIdMap.put(R.id.galaxy, 7);
        viewIdMap.put(R.id.left, 8);
        viewIdMap.put(R.id.right, 9);
        viewIdMap.put(R.id.mandala, 10);
        viewIdMap.put(R.id.healing, 11);
        viewIdMap.put(R.id.title, 12);
        viewIdMap.put(R.id.content, 13);
        viewIdMap.put(R.id.btn_continue, 14);
    }

    public HealingCardBinding(View view) {
        // Fifteen slots, 0 to 14, match the highest index used in viewIdMap.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, viewIdMap));
    }

    private HealingCardBinding(View view, Object[] bindings) {
        super(null, view, (AppCompatButton) bindings[14], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[12], (View) bindings[5]);
        // Views used only by the layout are still checked for their expected types
        AppCompatImageView galaxyView = (AppCompatImageView) bindings[7];
        AppCompatImageView healingView = (AppCompatImageView) bindings[11];
        FrameLayout imageLayout = (FrameLayout) bindings[6];
        AppCompatImageView leftView = (AppCompatImageView) bindings[8];
        AppCompatImageView mandalaView = (AppCompatImageView) bindings[10];
        AppCompatImageView rightView = (AppCompatImageView) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        imageView = (ImageFilterView) bindings[1];
        imageView.setTag(null);
        panelOne = (ConstraintLayout) bindings[2];
        panelOne.setTag(null);
        panelTwo = (ConstraintLayout) bindings[3];
        panelTwo.setTag(null);
        panelThree = (ConstraintLayout) bindings[4];
        panelThree.setTag(null);
        setRootTag(view);
        // invalidateAll() runs last, once every final field is assigned.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Any variable id other than 67 is reported as unhandled; a non-Integer value for 67 fails
        // the cast with ClassCastException.
        if (67 == variableId) {
            mPosition = (Integer) value;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(67);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer position = (Integer) this.mPosition;
        // Bit 1 is a new position and bit 2 a full invalidate; either one recomputes all four
        // visibilities.
        long positionFlags = dirtyFlags & 3L;
        boolean showImage = false;
        boolean showPanelTwo;
        boolean showPanelThree;
        boolean showPanelOne;
        if (positionFlags != 0L) {
            // safeUnbox turns a null position into 0, so an unset position shows panelTwo.
            // Example: position 1 makes showPanelOne true and showImage false, 2 shows only
            // imageView, 3 only panelThree, and any value outside 0 to 3 hides all four.
            int index = androidx.databinding.ViewDataBinding.safeUnbox(position);
            showPanelTwo = index == 0;
            showPanelThree = index == 3;
            boolean atThird = index == 2;
            if (index == 1) {
                showImage = true;
            }
            // showImage first holds the index-1 test, is copied into showPanelOne, then reused for
            // the index-2 test.
            showPanelOne = showImage;
            showImage = atThird;
        } else {
            showPanelOne = false;
            showPanelTwo = false;
            showPanelThree = false;
        }
        if (positionFlags != 0L) {
            BindingAdapters.setVisible(imageView, showImage);
            BindingAdapters.setVisible(panelOne, showPanelOne);
            BindingAdapters.setVisible(panelTwo, showPanelTwo);
            BindingAdapters.setVisible(panelThree, showPanelThree);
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
            // Assigns rather than ORs, which drops a pending bit 1; bit 2 alone still makes
            // executeBindings recompute from the current mPosition, so no change is lost.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }
}
