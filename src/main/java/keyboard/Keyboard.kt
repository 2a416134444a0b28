/*
 * Context and Activity extensions that show or hide the soft keyboard through InputMethodManager.
 * Hiding always goes through a window token, taken from a given view, the focused view or the
 * decor view.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses view and opens the soft keyboard for it. */
fun Context.showKeyboard(view: View) {
    // Focus comes first, because showSoftInput acts on the view that holds input focus.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard of this activity's window. */
fun Activity.hideKeyboard() {
    // With nothing focused, the decor view's token is used, so the call still names this
    // activity's window.
    val token = (currentFocus ?: window.decorView).windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
}

/** Closes the soft keyboard of the activity this context belongs to (nothing when it belongs to none). */
fun Context.hideKeyboardFromActivity() {
    var context: Context? = this
    // Unwraps ContextWrapper layers until an Activity or a non-wrapper Context is reached. An
    // application context ends the loop with no activity, so nothing is hidden.
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    (context as? Activity)?.hideKeyboard()
}

/** Closes the soft keyboard that view's window holds. */
fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
