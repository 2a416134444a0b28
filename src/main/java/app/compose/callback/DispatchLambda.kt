package app.compose.callback

import app.ui.dialog.MenuItem
import availability.AvailabilityMenuPopupWindow
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment

/**
 * A picked repeat-menu row, by kind: 24 (owner the AvailabilityMenuPopupWindow) hands the row to
 * the window's listener and closes the menu; 23 (owner the AvailabilityAddFragment) makes the
 * row's id the frequency type of the set being edited.
 */
class DispatchLambda(private val owner: Any, private val kind: Int) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        when (kind) {
            24 -> {
                val popup = owner as AvailabilityMenuPopupWindow
                popup.listener(item)
                popup.dismiss()
            }
            else -> {
                val set = (owner as AvailabilityAddFragment).viewModel().timeSet.value ?: return
                set.frequencyType = item.menuId
                // The form shows the type's own fields (weekdays, day interval, month days).
                set.notifyChange()
            }
        }
    }
}
