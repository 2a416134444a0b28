/*
 * Wraps a RecyclerView of menu rows in a popup that sizes to its rows. The caller fills the rows
 * with setMenus and then opens the popup with show. The list's adapter is set up once, when the
 * popup is built, and it routes a tapped row to itemClickListener, so the listener can be set or
 * replaced at any time before a tap.
 */
package com.dormeren.app.widgets.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.flow4.UiCallbackLambda
import app.ui.dialog.MenuItem
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/** A popup menu of [MenuItem] rows (item_popup_icon_menu, bound by the caller's adapter); a tapped row goes to [itemClickListener]. */
open class SimpleMenuPopupWindow(context: Context) : PopupWindow(context) {
    var itemClickListener: ((MenuItem) -> Unit)? = null

    /** The rows' list: UiCallbackLambda kind 2 registers the row layout and hands a tapped row to [itemClickListener]. */
    private val list = RecyclerView(context).apply { linear().setup(UiCallbackLambda(this@SimpleMenuPopupWindow, 2)) }

    init {
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable lets a touch outside the menu, or the back key,
        // close it.
        isFocusable = true
        isOutsideTouchable = true
    }

    /** The rows to show. */
    fun setMenus(menus: List<MenuItem>) {
        list.models = menus
    }

    /** Opens the menu under [anchor]. */
    fun show(anchor: View?) {
        // A null anchor shows nothing, so calling show before the anchor view exists does nothing.
        if (anchor != null) showAsDropDown(anchor)
    }
}
