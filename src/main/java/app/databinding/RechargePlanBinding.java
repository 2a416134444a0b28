/*
 * Binds one recharge plan tile. The RechargePlan in payload sets the title and a discount label,
 * which is shown only for a positive save percentage. The tile is marked selected when its product
 * id matches that of the plan held in the selection ObservableField. Bit 1 is the selection, bit 2
 * the plan and bit 4 a full rebind. setVariable and onFieldChange set these bits, and
 * executeBindings consumes them.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.feat.billing.entity.BillingProduct;
import com.dormeren.app.feat.billing.entity.RechargePlan;

import app.challenge.ui.StringUtils;

public final class RechargePlanBinding extends ImageTextBinding {
    /**
     * The price view is found by its id and placed in slot 5 instead of being found by a binding
     * tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with all bits set so the first pass rebinds everything; the constructor then resets
     * it to 4 through invalidateAll().
     */
    public long dirtyFlags = -1;
    public final View selectedView;
    /** Selection holder supplied through variable 133; kept apart from the subtitle view. */
    private androidx.databinding.ObservableField selectionHolder;

    static {
        VIEW_IDS.put(R.id.price, 5);
    }

    public RechargePlanBinding(View view) {
        // Six slots are mapped: 0 to 4 are tagged views and 5 is the price.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_IDS));
    }

    // Views are mapped once and shared by the super call and the field setup below.
    private RechargePlanBinding(View view, Object[] bindings) {
        // The superclass receives slots 2, 4, 0 and 3 in that order, and slot 1 becomes
        // selectedView below.
        super(null, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3]);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[5];
        this.titleText.setTag(null);
        ((AppCompatTextView) this.iconView).setTag(null);
        ((ConstraintLayout) this.contentView).setTag(null);
        View view2 = (View) bindings[1];
        this.selectedView = view2;
        view2.setTag(null);
        ((AppCompatTextView) this.tag).setTag(null);
        setRootTag(view);
        // Sets bit 4 and schedules the first pass, which overrides the initial -1.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (76 == i) {
            // The plan is stored in the inherited payload field. Bit 2 refreshes both the texts
            // and the selection state.
            this.payload = (RechargePlan) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(76);
            requestRebind();
            return true;
        } else if (133 != i) {
            return false;
        } else {
            // Variable 133 is the selection holder; updateRegistration(0, ...) re-registers slot 0 so q() can mark
            // bit 1 on later changes.
            androidx.databinding.ObservableField index = (androidx.databinding.ObservableField) obj;
            updateRegistration(0, index);
            this.selectionHolder = index;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(133);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        String str;
        boolean z2;
        String str2;
        String str3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RechargePlan rechargePlan = (RechargePlan) this.payload;
        androidx.databinding.ObservableField index = this.selectionHolder;
        // 7 covers every bit, so selection is recomputed on any change. Texts use mask 6 and
        // change only for a new plan or a full rebind. Example: a selection-only change sets bit
        // 1, so the texts stay null here and are not applied below.
        long j2 = 7 & j;
        if (j2 != 0) {
            if ((j & 6) != 0) {
                // Example: savePercents 15 gives the discount string, a space and 15, which
                // StringUtils.concat joins with "%", and the label is shown. A value of 0, a
                // negative value or a missing plan hides both that label and the view in tag.
                int savePercents = rechargePlan != null ? rechargePlan.getSavePercents() : 0;
                str = rechargePlan != null ? rechargePlan.getTitle() : null;
                boolean z3 = savePercents > 0;
                String string = ((AppCompatTextView) this.iconView).getResources().getString(R.string.discount);
                str2 = StringUtils.concat(string + " " + savePercents, "%");
                z2 = z3;
            } else {
                str2 = null;
                str = null;
                z2 = false;
            }
            String productId = rechargePlan != null ? rechargePlan.getProductId() : null;
            BillingProduct selectedProduct;
            if (index != null) {
                selectedProduct = (RechargePlan) index.get();
            } else {
                selectedProduct = null;
            }
            // TextUtils.equals treats two nulls as equal, so with neither a plan id nor a
            // selection the tile is marked selected.
            z = TextUtils.equals(productId, selectedProduct != null ? selectedProduct.getProductId() : null);
            str3 = str2;
        } else {
            z = false;
            str = null;
            str3 = null;
            z2 = false;
        }
        if ((j & 6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.iconView, str3);
            BindingAdapters.setVisible((AppCompatTextView) this.iconView, z2);
            BindingAdapters.setVisible((AppCompatTextView) this.tag, z2);
        }
        if (j2 != 0) {
            this.selectedView.setSelected(z);
        }
        // Bit 4 is set only by invalidateAll(), so this subtitle setup runs once per full rebind.
        if ((j & 4) != 0) {
            BindingAdapters.setTextAndStrike((AppCompatTextView) this.tag, null, Boolean.TRUE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, but masks 6 and 7 both include it, so a full rebind refreshes
            // everything.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the selection holder, with property 0 marks bit 1. Other slots or property
        // ids return false.
        if (i != 0) {
            return false;
        }
        androidx.databinding.ObservableField index = (androidx.databinding.ObservableField) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
