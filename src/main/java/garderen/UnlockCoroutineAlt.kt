/*
 * Coroutine body that the click handler launches for any kind other than 0. Like its counterpart,
 * it reads buttonLocation when it runs and suspends until onBuyRequest returns.
 */
package garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import kotlinx.coroutines.CoroutineScope

class UnlockCoroutineAlt(
    val onBuyRequest: suspend (GardeRenResult, androidx.compose.ui.geometry.Offset) -> Unit,
    val item: GardeRenResult,
    val buttonLocation: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onBuyRequest(item, buttonLocation.value)
    }
}
