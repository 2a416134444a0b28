/*
 * Pops back to the challenge/list route, then pops once more only when that first pop succeeded.
 */
package app.challenge.ui

import androidx.navigation.NavController

suspend fun navigateToListEffect(navController: NavController) {
    val success = navController.popBackStack("challenge/list", false, false)
    if (success) navController.popBackStack()
}
