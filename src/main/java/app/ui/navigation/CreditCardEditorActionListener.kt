/*
 * Hides the keyboard when Done is pressed in a CreditCardField and consumes that action; any other
 * action is reported as unhandled.
 */
package app.ui.navigation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dormeren.app.widgets.CreditCardField
import keyboard.hideKeyboard

class CreditCardEditorActionListener(private val editor: CreditCardField) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A null v throws here.
            editor.context.hideKeyboard(v!!)
            true
        } else false
    }
}
