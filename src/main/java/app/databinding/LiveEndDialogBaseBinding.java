package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

/**
 * Base binding for the live-end dialog, holding its three buttons and the title text view.
 */
public abstract class LiveEndDialogBaseBinding extends r_2 {

    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnEndNow;
    @NonNull
    public final AppCompatButton btnTemporarilyExit;
    @NonNull
    public final AppCompatTextView dialogTopTitle;

    public LiveEndDialogBaseBinding(f_2 bindingComponent, View root, AppCompatButton btnEndNow, AppCompatButton btnTemporarilyExit, AppCompatButton btnCancel, AppCompatTextView dialogTopTitle) {
        // Passing 0 means this layout observes no observable fields.
        super(0, root, bindingComponent);
        this.btnEndNow = btnEndNow;
        this.btnTemporarilyExit = btnTemporarilyExit;
        this.btnCancel = btnCancel;
        this.dialogTopTitle = dialogTopTitle;
    }

}
