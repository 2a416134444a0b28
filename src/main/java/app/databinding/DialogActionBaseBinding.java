/*
 * Base binding for a dialog layout holding cancel and confirm buttons, a divider, an icon and a
 * view-stub proxy; the constructor only stores the views that subclasses supply.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnConfirm;
    /**
     * Nullable, unlike the other views, so code must check it before inflating or reading the
     * stub.
     */
    @Nullable
    public final androidx.databinding.ViewStubProxy dialogState;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageFilterView icon;

    public DialogActionBaseBinding(DataBindingComponent bindingComponent, View root, View divider, AppCompatButton btnCancel, AppCompatButton btnConfirm, ImageFilterView icon, androidx.databinding.ViewStubProxy dialogState) {
        // Zero local observable fields are registered.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.icon = icon;
        this.dialogState = dialogState;
    }

}
