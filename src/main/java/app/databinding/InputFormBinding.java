/*
 * Declares the views of a single-input form, namely an edit field, a hint text and a confirm
 * button, and its BindPhoneViewModel variable, for a concrete subclass that implements setForm.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.bind.BindPhoneViewModel;

public abstract class InputFormBinding extends androidx.databinding.ViewDataBinding {
    public static final int formVariant;
    public final AppCompatButton confirmButton;
    /**
     * Not assigned by the constructor, so it stays null until set.
     */
    public BindPhoneViewModel form;
    public final AppCompatTextView hintView;
    public final AppCompatEditText inputField;

    static {
        formVariant = 0;
    }

    public InputFormBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatButton confirmButton, AppCompatTextView hint,
                            AppCompatEditText input) {
        // Two local observable slots are reserved in the base for change tracking.
        super(component, root, 2);
        this.confirmButton = confirmButton;
        this.hintView = hint;
        this.inputField = input;
    }

    public abstract void setForm(BindPhoneViewModel form);
}
