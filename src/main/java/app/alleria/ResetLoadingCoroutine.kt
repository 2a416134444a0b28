/*
 * Calls refresh(false) on the view model, then clears loadingState, writing it only if it is still
 * true.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel

suspend fun resetLoadingCoroutine(
    viewModel: AlleriaViewModel,
    loadingState: MutableState<Boolean>
) {
    viewModel.refresh(false)
    if (loadingState.value) {
        loadingState.value = false
    }
}
