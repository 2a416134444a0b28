/*
 * Suspend action that loads the healer configuration while raising loadingState around the call.
 */
package app.valrozo

import androidx.compose.runtime.MutableState
import app.healer.service.HealerViewModel
import kotlinx.coroutines.CoroutineScope

class EmptyCheckLoadingAction(
    private val flag: Boolean,
    private val viewModel: HealerViewModel,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When flag is false or products already exist, the action does nothing, so repeated runs
        // do not reload.
        if (flag && viewModel.products.isEmpty()) {
            loadingState.value = true
            viewModel.loadConfiguration()
            loadingState.value = false
        }
    }
}
