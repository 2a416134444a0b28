/*
 * Fills a subscription page: four feature labels come from the premium_feats string array, and the
 * subtitle shows the billing price of the VIP product held in a BillingViewModel's product-state
 * LiveData. setButtonModel, invalidateAll and a LiveData change set bits 0x2, 0x4 and 0x1 in
 * dirtyFlags, and executeBindings takes and clears them under the lock. The labels are written
 * only on a full rebind, while any of the three bits refreshes the price. The constructor finishes
 * its view lookups and setRootTag before invalidateAll schedules the first pass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.R;
import com.dormeren.app.feat.billing.entity.BillingProduct;
import com.dormeren.app.feat.billing.entity.VipProduct;
import com.dormeren.app.widgets.SimpleTitle;
import com.helper.base.network.DataState;

import app.billing2.BillingViewModel;

public final class PremiumSubscribeBinding extends TitleButtonBinding {

    /**
     * Slots 6 to 11 for views without binding expressions; slots 0 to 5 hold the tagged root,
     * labels and subtitle.
     */
    public static final SparseIntArray idToArrayMap = new SparseIntArray();

    @NonNull
    public final AppCompatTextView featLabelOne;

    @NonNull
    public final AppCompatTextView featLabelTwo;

    @NonNull
    public final AppCompatTextView featLabelThree;

    @NonNull
    public final AppCompatTextView featLabelFour;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        idToArrayMap.put(R.id.simpleTitle, 6);
        idToArrayMap.put(R.id.subscribeTitle, 7);
        idToArrayMap.put(R.id.featTextTitle, 8);
        idToArrayMap.put(R.id.featTextContainer, 9);
        idToArrayMap.put(R.id.freeGift, 10);
        idToArrayMap.put(R.id.btn_unsubscribe, 11);
    }

    public PremiumSubscribeBinding(@NonNull View view) {
        // 12 slots, indices 0 to 11.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, idToArrayMap));
    }

    private PremiumSubscribeBinding(View view, Object[] arrayOfOutViews) {
        // The base class keeps the unsubscribe button (slot 11), the title (slot 6) and
        // subtitleText (slot 1); a different view type in any of these slots fails with
        // ClassCastException.
        super(null, view, (AppCompatButton) arrayOfOutViews[11], (SimpleTitle) arrayOfOutViews[6],
                (AppCompatTextView) arrayOfOutViews[1]);
        // type checks for views that the base class does not keep
        LinearLayout featTextContainer = (LinearLayout) arrayOfOutViews[9];
        AppCompatTextView featTextTitle = (AppCompatTextView) arrayOfOutViews[8];
        AppCompatTextView freeGift = (AppCompatTextView) arrayOfOutViews[10];
        AppCompatTextView subscribeTitle = (AppCompatTextView) arrayOfOutViews[7];

        ConstraintLayout constraintLayout = (ConstraintLayout) arrayOfOutViews[0];
        constraintLayout.setTag(null);

        featLabelOne = (AppCompatTextView) arrayOfOutViews[2];
        featLabelOne.setTag(null);

        featLabelTwo = (AppCompatTextView) arrayOfOutViews[3];
        featLabelTwo.setTag(null);

        featLabelThree = (AppCompatTextView) arrayOfOutViews[4];
        featLabelThree.setTag(null);

        featLabelFour = (AppCompatTextView) arrayOfOutViews[5];
        featLabelFour.setTag(null);

        subtitleText.setTag(null);

        setRootTag(view);
        invalidateAll();

    }

    @Override
    public final boolean setVariable(int index, @Nullable Object value) {
        boolean handled = false;

        // 182 is the id setButtonModel notifies; any other id returns false.
        if (182 == index) {
            setButtonModel((BillingViewModel) value);
            handled = true;
        }

        return handled;
    }

    @Override
    public final void setButtonModel(@Nullable BillingViewModel buttonModel) {
        this.buttonModel = buttonModel;

        synchronized (this) {
            // 0x2 is inside the 0x7 mask, so a new model re-reads the product state and rewrites
            // only the price, not the labels.
            dirtyFlags |= 0x2L; //binary: 10
        }

        notifyPropertyChanged(182);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 triggers both the labels and the price.
            dirtyFlags = 0x4L; //binary: 100
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Starts true but every branch assigns it, so only field 0 can return true.
        boolean handled = true;
        switch (paramInt1) {
            default:
                handled = false;
                break;
            case 0:
                handled = onChangeButtonModelVipProductState((MutableLiveData) paramObject, paramInt2);
                break;
        }

        return handled;
    }

    private boolean onChangeButtonModelVipProductState(MutableLiveData liveData, int state) {
        // Only field id 0, which LiveData changes use, sets 0x1; other ids return false.
        if (state == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L; //binary: 1
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        BillingViewModel buttonModel = this.buttonModel;
        // 0x7 covers product state (0x1), model (0x2) and full rebind (0x4).
        long buttonModelFlags = 0x7L & flags;

        String productStateBillingPrice = null;

        if (buttonModelFlags != 0L) {
            LiveData productState = (buttonModel != null) ? buttonModel.getVipProductState() : null;
            // Observes under local field 0 so updates reach onFieldChange case 0; a null model
            // passes null and drops any earlier observation.
            updateLiveDataRegistration(0, productState);

            DataState state = (productState != null) ? (DataState) productState.getValue() : null;
            // The price stays null when the model, LiveData, state or data is null, so the
            // subtitle is cleared rather than kept; data of a type other than VipProduct fails the
            // cast.
            BillingProduct product = (state != null) ? (VipProduct) state.getData() : null;

            if (product != null) {
                productStateBillingPrice = product.getBillingPrice();
            }
        }

        // getFromArray returns null for an index past the end, so an array with fewer than four
        // entries leaves the extra labels empty instead of throwing.
        if ((0x4L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(featLabelOne,
                    (CharSequence) ViewDataBinding.getFromArray(featLabelOne.getResources().getStringArray(R.array.premium_feats), 0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(featLabelTwo,
                    (CharSequence) ViewDataBinding.getFromArray(featLabelTwo.getResources().getStringArray(R.array.premium_feats), 1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(featLabelThree,
                    (CharSequence) ViewDataBinding.getFromArray(featLabelThree.getResources().getStringArray(R.array.premium_feats), 2));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(featLabelFour,
                    (CharSequence) ViewDataBinding.getFromArray(featLabelFour.getResources().getStringArray(R.array.premium_feats), 3));
        }

        if (buttonModelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, productStateBillingPrice);
        }
    }

}
