/*
 * Declares the verification page's views and the LoginViewModel the page shows. The generated
 * subclass implements setForm and does the binding; this constructor only stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

/**
 * Verification code page: the hidden code input under the digit boxes, the resend link and its
 * helper text, and the terms line; form is the login in progress.
 */
public abstract class VerifyCodeBindingBase extends ViewDataBinding {
    public final AppCompatTextView codeResend;
    public final AppCompatEditText inputField;
    public final AppCompatTextView resendHelper;
    public final AppCompatTextView termsAndPolicy;
    public LoginViewModel form;

    public VerifyCodeBindingBase(DataBindingComponent bindingComponent, View root, AppCompatTextView codeResend, AppCompatEditText inputField,
                                 AppCompatTextView resendHelper, AppCompatTextView termsAndPolicy) {
        // Five local field slots are reserved, so the subclass can observe that many observable
        // values of the form.
        super(bindingComponent, root, 5);
        this.codeResend = codeResend;
        this.inputField = inputField;
        this.resendHelper = resendHelper;
        this.termsAndPolicy = termsAndPolicy;
    }

    public abstract void setForm(LoginViewModel form);
}
