package garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import kotlinx.coroutines.CoroutineScope

class UnlockCoroutine(
    val onBuyRequest: suspend (GardeRenResult, y2.b_2) -> Unit,
    val item: GardeRenResult,
    val buttonLocation: androidx.compose.runtime.MutableState<y2.b_2>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The location is read at run time, not at launch, so it reflects the latest value.
        onBuyRequest(item, buttonLocation.value)
    }

}
