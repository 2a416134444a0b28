/*
 * A no-argument action that navigates on each call. Kind 0 opens "alleria/startAdd", and every
 * other kind opens "challenge/modal".
 */
package app.alleria

import androidx.navigation.NavHostController

class NavigateAction(
    private val navController: NavHostController,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                navController.navigate("alleria/startAdd")
            }
            else -> {
                navController.navigate("challenge/modal")
            }
        }
    }
}
