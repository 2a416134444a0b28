/*
 * Neither method has a default body, so every implementer must handle both a chosen item and a
 * cancel.
 */
package menu

import app.ui.dialog.MenuItem

/** Told which row of a menu list was chosen, or that the list was cancelled. */
interface MenuListener {
    fun onMenuClick(menu: MenuItem)

    fun onCancel()
}
