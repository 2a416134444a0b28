/*
 * Wraps order cancellation as a suspend callable that takes a Boolean. On true it asks the view
 * model to cancel the order in details and pops the back stack on success. Every branch clears
 * isLoading.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel
import androidx.navigation.NavController
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails

class AlleriaCancelOrderCoroutine(private val vm: AlleriaViewModel, private val nav: NavController?,
        private val details: MutableState<AlleriaOrderDetails?>,
        private val isLoading: MutableState<Boolean>,) {

    suspend operator fun invoke(value: Boolean) {
        if (value) {
            // id is null when no details are loaded, and it is passed to cancelOrder unchanged.
            val id = details.value?.orderId
            // On a failed cancel, loading ends and the screen stays where it is.
            if (vm.cancelOrder(id)) {
                isLoading.value = false
                nav?.popBackStack()
            } else {
                isLoading.value = false
            }
        } else {
            // On false no cancel is attempted and only the loading flag is reset.
            isLoading.value = false
        }
    }
}
