/*
 * Coroutine body that sets the loading flag, forces a list refresh, then clears the flag.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.elrotro.LiveListViewModel
import kotlinx.coroutines.CoroutineScope

fun loadingToggleCoroutine(repository: LiveListViewModel, loading: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    loading.value = true; repository.refresh(true); loading.value = false
}
