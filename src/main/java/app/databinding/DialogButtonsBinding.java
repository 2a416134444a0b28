/*
 * Abstract binding for a dialog with cancel and confirm buttons and a message text; a subclass
 * implements setViewModel to bind a CheckInViewModel held in viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkin.CheckInViewModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final AppCompatTextView messageText;
    public static final int BINDING_VERSION = 0;

    public DialogButtonsBinding(DataBindingComponent dataBindingComponent, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView) {
        // Reserves one observable slot for the registrations a subclass makes.
        super(dataBindingComponent, view, 1);
        this.cancelButton = appCompatButton;
        this.confirmButton = appCompatButton2;
        this.messageText = appCompatTextView;
    }

    public abstract void setViewModel(CheckInViewModel checkInViewModel);
    public CheckInViewModel viewModel;
}
