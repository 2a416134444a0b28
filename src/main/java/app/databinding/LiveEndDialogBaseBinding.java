/*
 * Base binding for the live-end confirmation dialog with three buttons and a title; its inflate()
 * builds the concrete LiveEndDialogBinding directly from the layout through mapBindings rather
 * than through the binder mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LiveEndDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnEndNow;
    @NonNull
    public final AppCompatButton btnTemporarilyExit;
    @NonNull
    public final AppCompatTextView dialogTopTitle;

    public LiveEndDialogBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatButton btnEndNow, AppCompatButton btnTemporarilyExit, AppCompatButton btnCancel, AppCompatTextView dialogTopTitle) {
        super(bindingComponent, root, 0);
        this.btnEndNow = btnEndNow;
        this.btnTemporarilyExit = btnTemporarilyExit;
        this.btnCancel = btnCancel;
        this.dialogTopTitle = dialogTopTitle;
    }

    /** The live-end dialog (dialog_live_end_confirm) with its three buttons. */
    public static LiveEndDialogBaseBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so root layout params from the XML are not applied.
        View root = inflater.inflate(com.dormeren.app.R.layout.dialog_live_end_confirm, null, false);
        // Fills seven slots using the subclass's id table; slots 4, 5 and 6 become end-now,
        // temporarily-exit and cancel, and slot 2 becomes the title.
        Object[] views = mapBindings(null, root, 7, null, LiveEndDialogBinding.sViewIndexes);
        LiveEndDialogBinding binding = new LiveEndDialogBinding(null, root, (AppCompatButton) views[4], (AppCompatButton) views[5],
                (AppCompatButton) views[6], (AppCompatTextView) views[2]);
        // Sets dirty bit 0x1 and schedules the pass that writes the title text.
        binding.invalidateAll();
        return binding;
    }

}
