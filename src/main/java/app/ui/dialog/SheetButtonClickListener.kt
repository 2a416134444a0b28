/*
 * Reports a choice through the dialog's listener, false for type 0 and true otherwise, then
 * dismisses; with a null listener the dialog still closes.
 */
package app.ui.dialog

import android.view.View

class SheetButtonClickListener(
    val dialog: ConfirmDialog,
    val type: Int // 0: Dismiss, otherwise: Confirm
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> run {
                (dialog.listener as ConfirmCallback?)?.onConfirm(false)
                dialog.dismiss()
            }
            else -> run {
                (dialog.listener as ConfirmCallback?)?.onConfirm(true)
                dialog.dismiss()
            }
        }
    }
}
