/*
 * Shows a bottom menu with a single red report entry and an empty title. Picking that entry runs
 * BlockUserDialogCallback, which opens thatId's public profile when flag is 1.
 */
package app.chat3

import android.content.Context
import app.media2.Navigator
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import com.dormeren.app.R

class ReportDialogAction(private val context: Context, private val thatId: String, private val flag: Int) {

    /**
     * Serves both as a plain function and as the menu listener, so either path runs the same flag
     * check.
     */
    class BlockUserDialogCallback(private val flag: Int, private val context: Context, private val thatId: String): () -> Unit, ChoiceListener {
        /** The menu's pick (its one entry) runs the callback. */
        override fun onItemSelected(item: MenuItem) = invoke()

        override fun invoke() {
            // Any flag other than 1 makes the pick do nothing.
            when (flag) {
                1 -> {
                    Navigator.openPublicProfile(context, thatId)
                }
            }
        }
    }

    operator fun invoke() {
        BottomMenuDialog(
            context,
            listOf(
                MenuItem(
                    R.string.report_verb,
                    context.getString(R.string.report_verb),
                    R.color.c_red_dark
                )
            ),
            "",
            BlockUserDialogCallback(flag, context, thatId)
        ).show()
    }
}
