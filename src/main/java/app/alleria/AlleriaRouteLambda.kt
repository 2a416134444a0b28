package app.alleria

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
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
                // AlleriaScreen (the Alleria home screen) is declared nowhere: left out (can't compile; README)
            }
            else -> {
                // Missing route arguments become empty strings, so the details screen always gets
                // non-null ids.
                val orderId = entry.arguments?.getString("orderId") ?: ""
                val partnerId = entry.arguments?.getString("partnerId") ?: ""
                // OrderDetailsScreen (an Alleria order's details) is declared nowhere: left out (can't compile; README)
            }
        }
    }
}
