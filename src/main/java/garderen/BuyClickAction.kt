/*
 * Click handler that launches a coroutine in the given scope, which passes the item and the
 * current button offset to onBuyRequest. kind only chooses which of two coroutine classes runs,
 * and both call onBuyRequest the same way.
 */
package garderen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult

class BuyClickAction(
    val scope: CoroutineScope,
    val onBuyRequest: suspend (GardeRenResult, androidx.compose.ui.geometry.Offset) -> Unit,
    val item: GardeRenResult,
    val buttonLocation: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                scope.launch(block = UnlockCoroutine(onBuyRequest, item, buttonLocation))
            }
            else -> {
                scope.launch(block = UnlockCoroutineAlt(onBuyRequest, item, buttonLocation))
            }
        }
    }
}
