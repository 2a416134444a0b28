/*
 * Binds a BindPhoneViewModel to a phone form: its countryCode LiveData fills hintView and its
 * cellphone LiveData fills inputField. setForm marks bit 4. executeBindings then re-registers each
 * LiveData in its observer slot (0 for cellphone, 1 for country code) and reads its current value.
 * Later LiveData updates come through onFieldChange as bits 1 and 2, so only the matching view is
 * refreshed. On a full rebind, bit 8, two inverse-binding listeners are attached to the same two
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bind.BindPhoneViewModel;
import androidx.databinding.InverseBindingListener;
import com.dormeren.app.R;

public final class SearchFormBinding extends InputFormBinding {

    /**
     * Maps btn_next to slot 3 of a mapBindings array; the constructor shown takes its views as
     * arguments instead.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    /**
     * Both listeners are created in the constructor and passed to setTextWatcher, this one for
     * hintView and mChangeListener for inputField.
     */
    public DescriptionListener mNextListener;
    public InverseBindingListener mChangeListener;
    // Dirty bits: 1 cellphone, 2 country code, 4 view model, 8 full rebind
    public long mDirtyFlags;

    static {
        SPARSE_VIEW_IDS.put(R.id.btn_next, 3);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 36 is handled; a value that is not a BindPhoneViewModel throws
        // ClassCastException in the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 36:
                setForm((BindPhoneViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setForm(BindPhoneViewModel ViewModel) {
        // The form object itself is not observed, only its LiveData fields, which are registered
        // during executeBindings; bit 4 makes both of them be re-read.
        this.form = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        BindPhoneViewModel form = this.form;
        String countryCode = null;
        String cellphone;
        // 0xd is bits 1, 4 and 8, so the cellphone is re-read when it changed, when the form was
        // replaced or on a full rebind. For example, dirty 0x2 alone skips this block, leaving
        // cellphone null and inputField untouched.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData cellphoneData;
                if (form != null) {
                    cellphoneData = form.cellphone;
                } else {
                    cellphoneData = null;
                }
                // Registering on each pass moves slot 0 to the current form's cellphone LiveData;
                // with a null form, null is passed and the old LiveData stops being observed.
                updateLiveDataRegistration(0, cellphoneData);
                if (cellphoneData != null) {
                    cellphone = (String) cellphoneData.getValue();
                } else {
                    cellphone = null;
                }
            } else {
                cellphone = null;
            }
            // 0xe is bits 2, 4 and 8: the same rule for the country code, under slot 1.
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData countryCodeData;
                if (form != null) {
                    countryCodeData = form.countryCode;
                } else {
                    countryCodeData = null;
                }
                updateLiveDataRegistration(1, countryCodeData);
                if (countryCodeData != null) {
                    countryCode = (String) countryCodeData.getValue();
                }
            }
        } else {
            cellphone = null;
        }
        // The country code goes to hintView and the cellphone to inputField, each only when its
        // own mask matched.
        if ((dirtyFlags & 0xeL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, countryCode);
        }
        // The listeners are attached only when bit 8 is set, which happens on the first bind and
        // after invalidateAll.
        if ((dirtyFlags & 8L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hintView, null, null, null, mNextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mChangeListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, cellphone);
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
            // Replaces all pending bits with 8, which alone re-reads both LiveData values and
            // re-attaches the listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFormCellphone((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFormCountryCode((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFormCellphone(MutableLiveData FormCellphone, int fieldId) {
        // Only field id 0 counts as a change; LiveData updates arrive through slot 0 for the
        // cellphone and slot 1 for the country code.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormCountryCode(MutableLiveData FormCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public SearchFormBinding(DataBindingComponent bindingComponent, View root, AppCompatButton saveButton, AppCompatTextView hintView,
            AppCompatEditText inputField) {
        super(bindingComponent, root, saveButton, hintView, inputField);
        // Both listeners wrap this binding, with 26 and 27 as their second argument. The
        // constructor never calls requestRebind, so no bind runs until setForm or another caller
        // asks for one.
        mNextListener = new DescriptionListener(this, 26);
        mChangeListener = new DescriptionListener(this, 27);
        // The full-rebind bit, so the first bind (after setForm) attaches the listeners.
        mDirtyFlags = 8L;
    }
}
