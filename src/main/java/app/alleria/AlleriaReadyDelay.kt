/*
 * Marks the order as ready once, after a short pause. When the ready flag is still false and the
 * order status is 1, it waits 400 ms and then sets both the ready flag and the visibility flag to
 * true.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AlleriaReadyDelay(
    private val mutableState: MutableState<Boolean>,
    private val detailsState: MutableState<AlleriaOrderDetails?>,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var status: Int? = null
        // Once the flag is true, later runs skip the check and the delay.
        if (!mutableState.value) {
            val details = detailsState.value
            if (details != null) {
                status = details.status
            }
            // With null details the status stays null, so nothing changes.
            if (status == 1) {
                delay(400L)
                mutableState.value = true
                visibleState.value = true
            }
        }
    }
}
