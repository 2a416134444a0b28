package app.alleria

import androidx.navigation.NavController
import screens.DeleteConfirmScreen
import app.mirelia.AlleriaViewModel

/**
 * Recomposition callback that calls one of two navigation screens again with
 * the captured arguments. [kind] 0 selects the profile screen, any other value
 * the delete confirmation screen.
 */
class NavControllerContent(
    @JvmField val navController: NavController,
    @JvmField val state: AlleriaViewModel,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, value: Int) {
        // The low bit is forced on before the flags are passed back, so the called screen sees
        // them as coming from a forced recomposition.
        val updated = androidx.compose.runtime.updateChangedFlags(changed or 1)
        when (kind) {
            // Any kind other than 0 falls through to the delete confirmation screen, so an unknown
            // value never fails.
            0 -> CreateProfileScreens.createProfileScreen(navController, state, composer, updated)
            else -> DeleteConfirmScreen.deleteConfirmScreen(navController, state, composer, updated)
        }
    }
}
