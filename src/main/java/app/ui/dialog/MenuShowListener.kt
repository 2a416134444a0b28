package app.ui.dialog

import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetDialog

class MenuShowListener(
    val dialog: BottomSheetDialog,
    val type: Int // 0: MenuBottomSheetDialog, otherwise: BottomMenuDialog
) : DialogInterface.OnShowListener {
    /**
     * Items are bound only once the dialog is shown, after the list has been configured in init.
     */
    override fun onShow(d: DialogInterface?) {
        when (type) {
            0 -> {
                val realDialog = dialog as MenuBottomSheetDialog
                y9.h.l(realDialog.binding.menuList, realDialog.menuItems)
            }

            else -> {
                val realDialog = dialog as BottomMenuDialog
                y9.h.l(realDialog.binding.menuList, realDialog.menuItems)
            }
        }
    }
}
