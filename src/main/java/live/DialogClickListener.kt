/*
 * Dispatches a dialog button click by variant: 0 invokes the dialog's listener, 1 invokes its
 * binding as a callback, and any other value dismisses it.
 */
package live

import android.view.View
import app.ui.dialog.ConfirmDialog

class DialogClickListener(
    private val dialog: ConfirmDialog,
    private val variant: Int,
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (variant) {
            0 -> (dialog.listener as (() -> Any?)?)?.invoke()
            1 -> (dialog.binding as (() -> Any?)?)?.invoke()
            else -> dialog.dismiss()
        }
    }
}
