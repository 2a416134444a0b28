package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.BillingViewModel;
import app.callback.ActionCallback;
import app.profile.ui.UserSession;

import com.dormeren.app.R;

import java.util.List;

public final class ExchangeCoinBinding extends SelectionListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DescriptionListener starsCallback = new DescriptionListener(this, 28);
    /**
     * Starts with every bit set so the first pass rebinds everything; invalidateAll() then narrows it to bit
     * 32.
     */
    public long dirtyFlags = -1L;
    public final AppCompatTextView coinsText;
    public final AppCompatTextView starsText;

    static {
        sViewsWithIds.put(R.id.exchangeCoinToStars, 5);
        // Views listed here carry an id only; the remaining slots up to 4 are tagged views that
        // the binding clears and drives itself.
        sViewsWithIds.put(R.id.textTerms, 6);
    }
    public ExchangeCoinBinding(View view) {
        // Seven slots cover the root, four bound views and the two id-only views mapped above.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }
    private ExchangeCoinBinding(View view, Object obj[]) {
        super(null, view, (CheckBox) obj[4], (AppCompatTextView) obj[5], (RecyclerView) obj[3], (AppCompatTextView) obj[6]);
        this.checkBox.setTag(null);
        ((LinearLayout) obj[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) obj[1];
        this.coinsText = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) obj[2];
        this.starsText = appCompatTextView2;
        appCompatTextView2.setTag(null);
        this.itemList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable 179 takes a BillingViewModel and 13 takes an ObservableBoolean; any other id is
        // refused with false.
        if (179 == i) {
            setSelection((BillingViewModel) obj);
        } else if (13 != i) {
            return false;
        } else {
            setChecked((ObservableBoolean) obj);
        }
        return true;
    }

    @Override
    public final void setChecked(ObservableBoolean observableBoolean) {
        // Registers the new ObservableBoolean as observed slot 3, so its later changes arrive in
        // q() as bit 8.
        updateRegistration(3, observableBoolean);
        this.checked = observableBoolean;
        synchronized (this) {
            // Bit 8 marks the checkbox state for rebind; c() reads it through mask 40.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setSelection(BillingViewModel billingViewModel) {
        this.selection = billingViewModel;
        synchronized (this) {
            // Bit 16 marks the selection; mask 52 in c() rebinds the item list when it changes.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String str;
        long j;
        List list;
        ObservableBoolean observableBoolean;
        String str2;
        String str3;
        // Flags are taken and cleared under the lock so a change that lands during binding is kept
        // for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BillingViewModel billingViewModel = this.selection;
        ObservableBoolean observableBoolean2 = this.checked;
        // Mask 33 is bit 1 (balance changed) or bit 32 (full rebind).
        if ((33 & j) != 0) {
            LiveData liveData2 = UserSession.balanceLiveData;
            updateLiveDataRegistration(0, liveData2);
            Double l = liveData2 != null ? (Double) liveData2.getValue() : null;
            // A missing or null balance shows as "0", never as "null".
            str = String.valueOf(l == null ? 0 : l.longValue());
        } else {
            str = null;
        }
        if ((34 & j) != 0) {
            LiveData liveData3 = UserSession.coinsLiveData;
            updateLiveDataRegistration(1, liveData3);
            Long l2 = liveData3 != null ? (Long) liveData3.getValue() : null;
            // Unlike the balance above, a null coin balance is appended as the text "null".
            str2 = BindingAdapters.capitalize(this.starsText.getResources().getString(R.string.coins)) + ": " + l2;
        } else {
            str2 = null;
        }
        // Mask 52 is bit 4 (items data), bit 16 (selection) or bit 32 (full rebind).
        long j2 = 52 & j;
        if (j2 != 0) {
            LiveData liveData4 = billingViewModel != null ? billingViewModel.getRechargePlans() : null;
            updateLiveDataRegistration(2, liveData4);
            if (liveData4 != null) {
                list = (List) liveData4.getValue();
                observableBoolean = observableBoolean2;
                str3 = str;
            } else {
                observableBoolean = observableBoolean2;
                str3 = str;
                list = null;
            }
        } else {
            observableBoolean = observableBoolean2;
            str3 = str;
            list = null;
        }
        long j3 = 40 & j;
        // A null ObservableBoolean leaves the checkbox unchecked.
        boolean z = j3 != 0 ? observableBoolean != null && observableBoolean.get() : false;
        if (j3 != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, z);
        }
        // The click callback is attached only on a full rebind, since bit 32 alone selects it.
        if ((j & 32) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.starsCallback);
        }
        if ((j & 33) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, str3);
        }
        if ((j & 34) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starsText, str2);
        }
        if ((j2 & j) != 0) {
            BindingAdapters.setModels(this.itemList, list);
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
            // Bit 32 alone stands for "rebind all"; every mask in c() includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    ObservableBoolean observableBoolean = (ObservableBoolean) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                    return false;
                }
                MutableLiveData mutableLiveData = (MutableLiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            LiveData coinLiveData = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        LiveData balanceLiveData = (LiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
