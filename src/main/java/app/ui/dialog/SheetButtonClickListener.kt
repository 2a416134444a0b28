package app.ui.dialog

import android.view.View

class SheetButtonClickListener(
    val dialog: ConfirmDialog,
    val type: Int // 0: Dismiss, otherwise: Confirm
) : View.OnClickListener {
    /**
     * Reports the result to the optional listener first, then dismisses the dialog in both cases.
     */
    override fun onClick(v: View?) {
        when(type) {
            0 -> run {
                (dialog.listener as ConfirmListener?)?.onResult(false)
                dialog.dismiss()
            }
            else -> run {
                (dialog.listener as ConfirmListener?)?.onResult(true)
                dialog.dismiss()
            }
        }
    }
}
