package com.dormeren.app.widgets.popup

import android.content.Context
import android.widget.PopupWindow
import app.ui.dialog.MenuItem

/** A popup menu of [MenuItem] rows (item_popup_icon_menu, bound by the caller's adapter); a tapped row goes to [itemClickListener]. */
open class SimpleMenuPopupWindow(context: Context) : PopupWindow(context) {
    var itemClickListener: ((MenuItem) -> Unit)? = null
}
