/*
 * Fills the dialog's menu list each time it is shown, from menuItems for type 0 and menuList
 * otherwise, so the list reflects those values at show time. type must match the dialog's class,
 * or the cast throws.
 */
package app.ui.dialog

import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drake.brv.utils.models

class MenuShowListener(
    val dialog: BottomSheetDialog,
    val type: Int // 0: MenuBottomSheetDialog, otherwise: BottomMenuDialog
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        when (type) {
            0 -> {
                val realDialog = dialog as MenuBottomSheetDialog
                realDialog.binding.menuList.models = realDialog.menuItems
            }

            else -> {
                val realDialog = dialog as BottomMenuDialog
                realDialog.binding.menuList.models = realDialog.menuList
            }
        }
    }
}
