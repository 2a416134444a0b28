/*
 * A BaseDialog subclass bound to a ComponentActivity that adds nothing of its own.
 */
package app.ui.callbacks;

import androidx.activity.ComponentActivity;

import app.dialog.BaseDialog;

public final class LuckyWheelHost extends BaseDialog {
    public LuckyWheelHost(ComponentActivity componentActivity) {
        super(componentActivity);
    }
}
