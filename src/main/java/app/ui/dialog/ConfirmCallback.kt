/*
 * A fun interface, so Kotlin callers can pass a lambda that takes the answer.
 */
package app.ui.dialog

/** The answer of a ConfirmDialog: true for the confirm button, false for cancel. */
fun interface ConfirmCallback {
    fun onConfirm(isPositive: Boolean)
}
