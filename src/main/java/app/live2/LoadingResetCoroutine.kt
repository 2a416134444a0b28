/*
 * Coroutine body that forces a list refresh, then clears the loading flag.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.elrotro.LiveListViewModel
import kotlinx.coroutines.CoroutineScope

fun loadingResetCoroutine(repository: LiveListViewModel, loading: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    repository.refresh(true); loading.value = false
}
