/*
 * Clears the activity's loading-dialog reference whenever the dialog this listener is attached to
 * is dismissed.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.dormeren.app.ui.home.MainActivity;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public PopupDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.setLoadingDialogRef(null);
    }
}
