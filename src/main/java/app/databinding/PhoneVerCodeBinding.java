/*
 * Concrete binding that reuses ProfileBindingBase's seven views but does its own wiring. It clears
 * the mapped tags, tags the root with itself and attaches a TextWatcher that forwards every edit
 * of the code field to the data view model. All data-binding hooks are no-ops, so setData only
 * stores the model and binding never redraws anything.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.bind.BindPhoneViewModel;

/**
 * dialog_phone_vercode's binding (PhoneVerCodeFragment): the resend label, the hint, the code field, three buttons and
 * the terms line. The code typed in goes to the view model's codeState (its sixth digit binds the number), as a
 * two-way binding of the field does; nothing else is bound.
 */
public final class PhoneVerCodeBinding extends ProfileBindingBase {

    public PhoneVerCodeBinding(View view) {
        // mapBindings fills eight slots. Slot 0 is not passed to the base constructor; slots 1 to
        // 7 fill the seven view parameters in order.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, null));
    }

    private PhoneVerCodeBinding(View view, Object[] views) {
        super(null, view, (AppCompatTextView) views[1], (AppCompatTextView) views[2], (AppCompatEditText) views[3],
                (AppCompatTextView) views[4], (AppCompatTextView) views[5], (AppCompatTextView) views[6], (AppCompatTextView) views[7]);
        // Every slot is cast to View here, so all eight must hold views.
        for (Object v : views) ((View) v).setTag(null);
        setRootTag(view);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Runs after every change, including one made by setText, and passes the whole current
            // text; pasting 123456 writes "123456" in one call.
            @Override public void afterTextChanged(Editable s) {
                // The fragment sets the data field itself (PhoneVerCodeFragment: binding.data = viewModel).
                if (data != null) data.codeState.setValue(s.toString());
            }
        });
    }

    @Override
    public void setData(BindPhoneViewModel data) {
        this.data = data;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() { }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() { }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
