package app.alleria

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import app.mirelia.AlleriaViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the pending order state when the emitted flag is false, or when the
 * view model's check of the order returns true.
 */
class OrderResetCollector(
    private val viewModel: AlleriaViewModel,
    private val order: AlleriaOrder,

    private val pendingState: MutableState<AlleriaOrder?>
) : FlowCollector<Boolean> {

    /**
     * False clears the pending order at once without asking the view model. True clears it only
     * when checkOrder for this order's id returns true; otherwise it stays pending for the next
     * emission.
     */
    override suspend fun emit(value: Boolean) {
        if (!value) {
            pendingState.value = null
            return
        }
        if (viewModel.checkOrder(order.orderId)) {
            pendingState.value = null
        }
    }
}
