/*
 * Builds, by kind, the objects held by the profile fragment's lazy fields. Kind 0 gives an empty
 * BottomMenuDialog wired to ProfileMenuActions, 1 the red block item, 2 the unblock item, and any
 * other kind the share item plus the red report item. Each menuId is the string resource that
 * ProfileMenuActions switches on. The report item shows R.string.report but carries
 * R.string.report_verb as its id.
 */
package app.healer.handlers

import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.healer.PublicProfileFragment

class ProfileMenuFactory(
    private val fragment: PublicProfileFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Starts empty, and ProfileClickListener sets the list before each show.
                BottomMenuDialog(fragment.requireContext(), emptyList(), ProfileMenuActions(fragment))
            }
            1 -> {
                MenuItem(R.string.block, fragment.getString(R.string.block), R.color.c_red_dark)
            }
            2 -> {
                MenuItem(R.string.unblock, fragment.getString(R.string.unblock))
            }
            else -> {
                listOf(
                    MenuItem(R.string.share, fragment.getString(R.string.share)),
                    MenuItem(R.string.report_verb, fragment.getString(R.string.report), R.color.c_red_dark)
                )
            }
        }
    }
}
