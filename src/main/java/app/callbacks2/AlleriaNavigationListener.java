package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.dormeren.app.ui.live.edit.EditLiveActivity;
import com.dormeren.app.ui.alleria.GreenBackgroundAlleriaActivity;
import com.dormeren.app.ui.alleria.AlleriaActivity;

import app.ui.dialog.ConfirmCallback;

/**
 * Confirm callback whose kind chooses its target: 0 opens the alleria screen, and any other value
 * opens the live edit screen.
 */
public final class AlleriaNavigationListener implements ConfirmCallback {
    public final int kind;
    public final ComponentActivity activity;

    public AlleriaNavigationListener(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean status) {
        switch (this.kind) {
            case 0:
                // A declined confirm does nothing.
                if (status) {
                    // Skips the launch when already on either alleria screen, so a duplicate is
                    // never stacked.
                    if (!(this.activity instanceof GreenBackgroundAlleriaActivity) && !(this.activity instanceof AlleriaActivity)) {
                        this.activity.startActivity(new Intent((Context) this.activity, GreenBackgroundAlleriaActivity.class));
                    }
                }
                break;
            
            default:
                if (status) {
                    // Skips the launch when already on the live edit screen.
                    if (!(this.activity instanceof EditLiveActivity)) {
                        this.activity.startActivity(new Intent((Context) this.activity, EditLiveActivity.class));
                    }
                }
                break;
        }
    }
}
