/*
 * Saves the address through the view model and pops the back stack only when saveAddress returns
 * true; a false result leaves the screen open.
 */
package app.address.edit

import androidx.navigation.NavController
import app.address.viewmodel.EditAddressViewModel

class SaveResultNavigator(
    private val viewModel: EditAddressViewModel,
    private val navController: NavController,
) {
    suspend fun navigateIfSaved() {
        val success = viewModel.saveAddress()
        if (success) {
            navController.popBackStack()
        }
    }
}
