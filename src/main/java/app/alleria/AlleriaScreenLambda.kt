/*
 * Holds the navigation controller, the view model, the start route, the order and the two ids.
 * Each time it is invoked, it passes these same six values to AlleriaNavComposable. This lets the
 * whole navigation host be handed around as a single composable call.
 */
package app.alleria

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.alleria.AlleriaNavComposable
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

class AlleriaScreenLambda(
    private val navController: NavHostController,
    private val alleriaVM: AlleriaViewModel,
    private val startDestination: String,
    private val order: AlleriaOrder?,
    private val alleriaOrderId: String,
    private val pairPartnerId: String,
) {
    @Composable
    operator fun invoke() {
        AlleriaNavComposable(navController, alleriaVM, startDestination, order, alleriaOrderId, pairPartnerId)
    }
}
