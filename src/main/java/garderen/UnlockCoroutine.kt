/*
 * Coroutine body that calls onBuyRequest with the item and the offset held in buttonLocation. The
 * offset is read when the coroutine runs, not when the object was created.
 */
package garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import kotlinx.coroutines.CoroutineScope

class UnlockCoroutine(
    val onBuyRequest: suspend (GardeRenResult, androidx.compose.ui.geometry.Offset) -> Unit,
    val item: GardeRenResult,
    val buttonLocation: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onBuyRequest(item, buttonLocation.value)
    }

}
