package app.activity;

import androidx.activity.ComponentActivity;

import app.dialog.BaseDialog;

/**
 * Passes the activity straight to BaseDialog and adds nothing of its own.
 */
public final class ActivityDependencyBinder extends BaseDialog {
    public ActivityDependencyBinder(ComponentActivity activity) {
        super(activity);
    }
}
