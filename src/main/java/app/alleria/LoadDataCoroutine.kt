package app.alleria

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent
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
    // The loader is AlleriaLoadDetailsCoroutine; the receiver scope itself is not used.
    @Suppress("UNCHECKED_CAST")
    AlleriaLoadDetailsCoroutine(source, key, state as MutableState<Boolean>, params as MutableMap<String, List<AlleriaReportContent>>, extras as MutableState<AlleriaOrderDetails?>)()
}
