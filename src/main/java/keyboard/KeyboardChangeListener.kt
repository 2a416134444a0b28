/*
 * An ImmersionBar keyboard listener that hides the activity's save button while the soft keyboard
 * is shown and shows it again when the keyboard closes.
 */
package keyboard

import android.view.View
import com.dormeren.app.ui.healer.BecomeCreatorActivity
import com.gyf.immersionbar.OnKeyboardListener

/**
 * Keyboard listener of the become-creator form (kind 12): its submit button is hidden while the
 * keyboard is up, as the become-healer form's is.
 */
class KeyboardChangeListener(private val activity: BecomeCreatorActivity, private val kind: Int) :
    OnKeyboardListener {
    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        // GONE rather than INVISIBLE, so the button also gives up its layout space while the user
        // types.
        activity.binding.saveButton.visibility = if (isPopup) View.GONE else View.VISIBLE
    }
}
