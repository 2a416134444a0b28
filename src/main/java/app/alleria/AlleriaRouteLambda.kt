package app.alleria

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.orders.OrderDetailsScreen
import app.screens.AlleriaScreen
import app.mirelia.AlleriaViewModel

class AlleriaRouteLambda(
    private val navController: NavHostController,
    private val alleriaVM: AlleriaViewModel,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Kind 0 shows the alleria screen; any other kind shows order details.
        when (kind) {
            0 -> {
                AlleriaScreen(navController, alleriaVM)
            }
            else -> {
                // Missing route arguments become empty strings, so the details screen always gets
                // non-null ids.
                val orderId = entry.arguments?.getString("orderId") ?: ""
                val partnerId = entry.arguments?.getString("partnerId") ?: ""
                OrderDetailsScreen(navController, alleriaVM, orderId, partnerId)
            }
        }
    }
}
