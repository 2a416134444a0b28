/*
 * Picker callbacks for cancel, confirm, a string result, and a boolean check on that result.
 */
package app.ui.navigation;

public interface PickerCallbacks {
    void onCancel();

    void onConfirm();

    void onResult(String result);

    boolean onValidate(String result);
}
