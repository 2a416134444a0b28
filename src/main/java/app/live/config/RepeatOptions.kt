/*
 * Holds the four repeat choices for a menu, each a MenuItem with a numeric id, a label from string
 * resources, white color and a check-mark icon.
 */
package app.live.config

import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.google.firebase.b_2

object RepeatOptions {

    /**
     * The ids 0 to 3 equal list positions, so an id can index this list; labels are read through
     * getString once, when the object is first used, and then stay fixed.
     */
    val repeatOptions = listOf(
        MenuItem(
            id = 0,
            text = b_2.D().getString(R.string.never),
            colorRes = R.color.white,
            icon = R.drawable.ic_check_mark,
        ),
        MenuItem(
            id = 1,
            text = b_2.D().getString(R.string.weekly),
            colorRes = R.color.white,
            icon = R.drawable.ic_check_mark,
        ),
        MenuItem(
            id = 2,
            text = b_2.D().getString(R.string.every_x_days),
            colorRes = R.color.white,
            icon = R.drawable.ic_check_mark,
        ),
        MenuItem(
            id = 3,
            text = b_2.D().getString(R.string.monthly),
            colorRes = R.color.white,
            icon = R.drawable.ic_check_mark,
        ),
    )
}
