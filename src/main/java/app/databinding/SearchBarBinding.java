/*
 * Abstract data binding base for a bar with a title, an editable input and a clear button, which
 * it keeps in final fields, taking a FeedbackViewModel through the abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.feedback2.FeedbackViewModel;

public abstract class SearchBarBinding extends androidx.databinding.ViewDataBinding {

    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatEditText inputField, AppCompatImageView clearButton) {
        // One local observable field slot is reserved in the base class for the concrete binding's
        // registrations.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.inputField = inputField;
        this.clearButton = clearButton;
    }

    public static final int defaultValue = 0;

    public final AppCompatTextView titleView;
    public final AppCompatEditText inputField;
    public final AppCompatImageView clearButton;

    public FeedbackViewModel item;

    public abstract void setItem(FeedbackViewModel item);
}
