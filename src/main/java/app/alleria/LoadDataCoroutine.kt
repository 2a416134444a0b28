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
    state: f2.c1_2<*>,
    params: Map<String, Any?>,
    extras: f2.c1_2<*>
) {
    // The trailing 0 is passed on unchanged to the loader; the receiver scope itself is not used.
    SynastryLoader.load(source, key, state, params, extras, 0)
}
