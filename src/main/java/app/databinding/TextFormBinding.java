package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormeren.app.R;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.login.LoginViewModel;

/**
 * Binding for a single labelled input field with title, hint and error text.
 */
public abstract class TextFormBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView titleView;
    public final AppCompatEditText realInput;
    public final AppCompatTextView hintView;
    public final AppCompatTextView termsAndPolicy;

    // variables
    public LoginViewModel form;
    public static final int sNoValue = 0;

    // Constructor
    public TextFormBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatEditText realInput, AppCompatTextView hintView, AppCompatTextView termsAndPolicy) {
        // Reserves 5 observable local fields for the implementing subclass.
        super(bindingComponent, root, 5);
        this.titleView = titleView;
        this.realInput = realInput;
        this.hintView = hintView;
        this.termsAndPolicy = termsAndPolicy;
    }

    /**
     * Each subclass must store the form and schedule a rebind.
     */
    public abstract void setForm(LoginViewModel form);

    /** Inflates the verification-code screen (fragment_login_verifycation) and binds it. */
    public static TextFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VerifyCodeBinding2(inflater.inflate(R.layout.fragment_login_verifycation, parent, attachToParent));
    }
}
