/*
 * Binds the credit payment layout to three live sources: the current user from
 * UserSession.userLiveData, the coin balance from UserSession.coinsLiveData, and an
 * ObservableField holding the selected Coupon. Observers registered in setObservable and
 * executeBindings report back through onFieldChange, which sets one bit of mDirtyFlags per source.
 * requestRebind then leads to executeBindings, which takes and clears the bits and refreshes only
 * the views whose masks they match: the user sets mboundView1's visibility, the coins set
 * mboundView2's text, and the coupon sets discountText.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.R;
import com.dormeren.app.feat.coupon.Coupon;
import com.dormeren.app.ui.profile.entity.BaseUserInfo;
import com.dormeren.app.ui.profile.entity.ProfileUser;
import app.profile.ui.UserSession;

public final class CreditPaymentBinding extends ItemPlanBinding {

    /**
     * Gives each id-only view a slot from 4 to 14 in the array mapBindings returns; slots 0 to 3
     * hold the views tagged for binding, whose tags the constructor then sets to null.
     */
    public static final SparseIntArray VIEW_ID_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_ID_INDEX_MAP.put(R.id.tv_title, 4);
        VIEW_ID_INDEX_MAP.put(R.id.tv_price, 5);
        VIEW_ID_INDEX_MAP.put(R.id.tv_name, 6);
        VIEW_ID_INDEX_MAP.put(R.id.tv_total_price, 7);
        VIEW_ID_INDEX_MAP.put(R.id.myCredits, 8);
        VIEW_ID_INDEX_MAP.put(R.id.recharge, 9);
        VIEW_ID_INDEX_MAP.put(R.id.exchangeCoinToCredits, 10);
        VIEW_ID_INDEX_MAP.put(R.id.couponLayout, 11);
        VIEW_ID_INDEX_MAP.put(R.id.checkbox, 12);
        VIEW_ID_INDEX_MAP.put(R.id.agree_terms_of_payment, 13);
        VIEW_ID_INDEX_MAP.put(R.id.btn_confirm, 14);
    }

    public final LinearLayout mboundView1;

    public final AppCompatTextView mboundView2;

    /**
     * Bits: 0x1 user, 0x2 user LiveData, 0x4 coupon field, 0x8 coins LiveData, 0x10 full rebind.
     * executeBindings adds 0x20 (coupon present) or 0x40 (no coupon) only to its local copy.
     */
    public long mDirtyFlags;

    public CreditPaymentBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 15, null, VIEW_ID_INDEX_MAP));
    }

    private CreditPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                );
        // Every bit is set until invalidateAll below replaces the value with 0x10.
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.discountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setObservable(androidx.databinding.ObservableField observable) {
        // Slot 2 watches the field, so its changes come back to onFieldChange as localFieldId 2
        // and set bit 0x4 again.
        updateRegistration(2, observable);
        this.observable = observable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 23 is handled; any other id returns false and nothing is rebound.
        boolean variableSet = true;
        if (23 == variableId) {
            setObservable((androidx.databinding.ObservableField) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x10 alone is enough because every mask in
            // executeBindings includes it, so the next pass refreshes all three sources.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the registration slot: 0 user, 1 user LiveData, 2 coupon field, 3 coins
        // LiveData. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.dormeren.app.ui.profile.entity.ProfileUser) observable, fieldId);
            case 1 :
                return onChangeViewModel((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 2 :
                return onChangeObservable((androidx.databinding.ObservableField) observable, fieldId);
            case 3 :
                return onChangeHandler((LiveData) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.dormeren.app.ui.profile.entity.ProfileUser object, int fieldId) {
        // Only fieldId 0, the whole-object change, marks a source dirty. Other ids return false
        // and cause no rebind, and the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable(androidx.databinding.ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandler(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under one lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField observable = this.observable;
        // true while no coupon has been picked
        boolean couponMissing = true;
        boolean notHealer;
        // Mask 0x13 matches the user, user-LiveData or full-rebind bits. The LiveData is
        // registered again on each pass, and then the user it holds is registered in slot 0.
        if ((dirtyFlags & 0x13L) != 0) {
            LiveData currentUser = UserSession.userLiveData;
            updateLiveDataRegistration(1, currentUser);
            BaseUserInfo user;
            if (currentUser != null) {
                user = (ProfileUser) currentUser.getValue();
            }
            else {
                user = null;
            }
            updateRegistration(0, user);
            // A null user counts as 0, so notHealer is true. Only getAsHealer() equal to exactly 1
            // makes it false; for example, 2 still gives true.
            notHealer = (user != null ? user.getAsHealer() : 0) != 1;
        }
        else {
            notHealer = false;
        }
        long couponDirty = dirtyFlags & 0x14L;
        Coupon observableGet;
        if (couponDirty != 0) {
            if (observable != null) {
                observableGet = (Coupon) observable.get();
            }
            else {
                observableGet = null;
            }
            // Example: a field holding a Coupon leaves couponMissing false and adds 0x20. An empty
            // field, or no field set, adds 0x40.
            if (observableGet != null) {
                couponMissing = false;
            }
            if (couponDirty != 0) {
                if (couponMissing) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            couponMissing = false;
            observableGet = null;
        }
        // Mask 0x18 matches the coins LiveData or a full rebind; the LiveData is registered in
        // slot 3 here.
        long coinsDirty = dirtyFlags & 0x18L;
        String userCoinsGetValueTextResGetString;
        if (coinsDirty != 0) {
            LiveData userCoins = UserSession.coinsLiveData;
            updateLiveDataRegistration(3, userCoins);
            Long userCoinsGetValue = userCoins != null ? (Long) userCoins.getValue() : null;
            // Example: a balance of 120 gives the capitalized R.string.coins text followed by ":
            // 120". A null LiveData or value is concatenated as the text null.
            userCoinsGetValueTextResGetString = BindingAdapters.capitalize(mboundView2.getResources().getString(R.string.coins)) + ": " + userCoinsGetValue;
        }
        else {
            userCoinsGetValueTextResGetString = null;
        }
        String viewModelGetValueToDollar;
        if ((dirtyFlags & 0x20L) != 0) {
            int observableGetAmount;
            if (observableGet != null) {
                observableGetAmount = observableGet.getAmount();
            }
            else {
                observableGetAmount = 0;
            }
            discountText.getResources().getQuantityString(R.plurals.credit_count, observableGetAmount, Integer.valueOf(observableGetAmount));
            // Example: coupon amount 5 gives "-" joined with the credit_count plural formatted for
            // 5.
            viewModelGetValueToDollar = StringUtils.concat("-",
                    discountText.getResources().getQuantityString(R.plurals.credit_count, observableGetAmount, Integer.valueOf(observableGetAmount)));
        }
        else {
            viewModelGetValueToDollar = null;
        }
        // With no coupon the label is the R.string.pick text, and with one it is the negative
        // credit amount. It is null only when the coupon bits are clear, and then it is not
        // written.
        String discountLabel = couponDirty != 0 ? couponMissing ? discountText.getResources().getString(R.string.pick) : viewModelGetValueToDollar : null;
        // Each view is written only when its own mask matched, so a coupon change leaves the
        // visibility and the coin text untouched.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setVisible(this.mboundView1, notHealer);
        }
        if (coinsDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userCoinsGetValueTextResGetString);
        }
        if (couponDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, discountLabel);
        }
    }
}
