/*
 * Configures the menu list of a BottomMenuDialog. Every MenuItem model uses the item_dialog_menu
 * layout, and a tap on either item view passes the model to the dialog's listener, if any, then
 * dismisses the dialog.
 */
package app.ui.dialog

import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Passed as the list's setup block, so invoke runs with the list's adapter.
 */
class DialogMenuHandler (private val dialog: BottomMenuDialog) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(scope: BindingAdapter, recyclerView: RecyclerView) {
        val layoutOf: MenuItem.(Int) -> Int = { R.layout.item_dialog_menu }
        // Interface types and class types are registered in separate pools
        if (Modifier.isInterface(MenuItem::class.java.modifiers)) {
            scope.interfacePool[typeOf<MenuItem>()] = layoutOf as Any.(Int) -> Int
        } else {
            scope.typePool[typeOf<MenuItem>()] = layoutOf as Any.(Int) -> Int
        }
        scope.onClick(R.id.item_dialog_menu, R.id.item_dialog_icon_menu) {
            dialog.listener?.onItemSelected(getModel() as MenuItem)
            dialog.dismiss()
        }
    }
}
