/*
 * Abstract data binding base for a form layout with a title, subtitle, input field, header, save
 * button and cancel button, which it hands to subclasses through final fields. inflate builds the
 * VerifyCodeBinding subclass directly around the inflated layout instead of going through
 * DataBindingUtil, and the view model arrives later through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.widgets.SimpleTitle;

public abstract class EditFormBinding extends androidx.databinding.ViewDataBinding {

    /** The layout_input_verification_code layout, bound by VerifyCodeBinding. */
    public static EditFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return new VerifyCodeBinding(inflater.inflate(com.dormeren.app.R.layout.layout_input_verification_code, container, attachToParent));
    }

    public EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatEditText inputField, SimpleTitle header, AppCompatTextView saveButton, AppCompatTextView cancelButton) {
        // The third argument reserves one local observable field slot in the base class for the
        // subclass's registrations.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputField = inputField;
        this.header = header;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    public static final int defaultVisibility = 0;

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatEditText inputField;
    public final SimpleTitle header;
    public final AppCompatTextView saveButton;
    public final AppCompatTextView cancelButton;
    /**
     * Public and mutable, and nothing in this class assigns it.
     */
    public androidx.databinding.ObservableField viewModel;

    public abstract void setViewModel(androidx.databinding.ObservableField viewModel);

    /** The code input as the e-mail code watcher names it. */
    public final AppCompatEditText getRealInput() {
        return inputField;
    }
}
