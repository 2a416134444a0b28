/*
 * Abstract binding for a single text input with a title, a hint and an error line. It is bound to
 * a LoginViewModel through the form variable, whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.login.LoginViewModel;

public abstract class TextFormBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView titleView;
    public final AppCompatEditText inputField;
    public final AppCompatTextView hintView;
    public final AppCompatTextView errorView;

    // variables
    public LoginViewModel form;
    public static final int sNoValue = 0;

    // Constructor
    public TextFormBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatEditText inputField, AppCompatTextView hintView, AppCompatTextView errorView) {
        // 5 sizes the table of observed local fields, ids 0 to 4.
        super(bindingComponent, root, 5);
        this.titleView = titleView;
        this.inputField = inputField;
        this.hintView = hintView;
        this.errorView = errorView;
    }

    public abstract void setForm(LoginViewModel form);
}
