/*
 * Handles two steps of the menu list: with type 0 it registers the item layout for MenuItem and
 * wires clicks, and each click creates a type 1 instance that reports the chosen model and closes
 * the dialog.
 */
package app.ui.dialog

import com.dormeren.app.R

import java.lang.reflect.Modifier

import kotlin.reflect.typeOf

import app.compose.callback.ConstantIntLambda
import com.drake.brv.BindingAdapter

// List setup and item click callbacks of MenuBottomSheetDialog
class MenuSetupLambda(
    val dialog: MenuBottomSheetDialog,
    val type: Int // 0: list setup, otherwise: item click
) : (Any?, Any?) -> Any? {

    override fun invoke(a1: Any?, a2: Any?): Any? {
        when (type) {
            0 -> {
                val adapter = a1 as BindingAdapter
                val itemLayout = ConstantIntLambda(R.layout.item_dialog_menu, 1)
                // Register the layout for MenuItem models
                if (Modifier.isInterface(MenuItem::class.java.modifiers)) {
                    adapter.interfacePool.put(typeOf<MenuItem>(), itemLayout as Function2<Any, Int, Int>)
                } else {
                    adapter.typePool.put(typeOf<MenuItem>(), itemLayout as Function2<Any, Int, Int>)
                }
                adapter.onClick(
                    *intArrayOf(R.id.item_dialog_menu, R.id.item_dialog_icon_menu),
                    block = MenuSetupLambda(dialog, 1)
                )
            }

            else -> {
                val viewHolder = a1 as BindingAdapter.BindingViewHolder
                // The callback sees the clicked model and the dialog's current selectedPost, which
                // may be null; dismiss runs after it.
                dialog.onItemSelected?.invoke(viewHolder.getModel(), dialog.selectedPost)
                dialog.dismiss()
            }
        }
        return Unit
    }
}
