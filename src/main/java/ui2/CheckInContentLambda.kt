/*
 * Renders one check-in slot chosen by id: 0 draws the toolbar, and any other id draws the check-in
 * screen, both with the same view model.
 */
package ui2

import androidx.compose.runtime.Composable
import app.checkin.CheckInViewModel
import app.checkin.checkInScreen

class CheckInContentLambda(
    private val id: Int,
    private val checkInVM: CheckInViewModel
) {
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                CheckInToolbar(checkInVM)
            }
            else -> {
                checkInScreen(checkInVM)
            }
        }
    }
}
