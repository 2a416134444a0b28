package menu

import android.content.Context
import app.ui.dialog.MenuItem
import com.dormeren.app.R

/** Menu entries several bottom menus share. */
object MenuItems {
    /** "Report", told apart by its id R.string.report_verb when chosen. */
    fun reportItem(context: Context) = MenuItem(R.string.report_verb, context.getString(R.string.report_verb))
}
