package app.alleria

import kotlinx.coroutines.CoroutineScope
import loader.SynastryLoader
import app.mirelia.AlleriaViewModel

/**
 * Runs the loader once with the captured arguments inside the given scope.
 */
suspend fun CoroutineScope.loadDataCoroutine(
    source: AlleriaViewModel,
    key: String,
    state: androidx.compose.runtime.MutableState<*>,
    params: Map<String, Any?>,
    extras: androidx.compose.runtime.MutableState<*>
) {
    // The trailing 0 is passed on unchanged to the loader; the receiver scope itself is not used.
    SynastryLoader.load(source, key, state, params, extras, 0)
}
