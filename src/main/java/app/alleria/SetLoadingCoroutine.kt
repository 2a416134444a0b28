/*
 * Keeps loadingState true while refresh(true) and then refreshStatus(true) run in order, and
 * clears it after both return.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel

suspend fun setLoadingCoroutine(
    viewModel: AlleriaViewModel,
    loadingState: MutableState<Boolean>
) {
    loadingState.value = true
    viewModel.refresh(true)
    viewModel.refreshStatus(true)
    loadingState.value = false
}
