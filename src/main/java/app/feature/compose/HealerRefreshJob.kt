/*
 * Suspending job run with a coroutine scope: it writes mode into the healer session's modeState,
 * hides the sheet, then sets loading to false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.feature.compose

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import healersession.HealerSession

class HealerRefreshJob(
    private val healer: HealerSession,
    private val mode: Int,
    private val source: SheetState,
    private val loading: MutableState<in Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        healer.modeState.intValue = mode
        // hide suspends until the sheet has finished hiding, so loading is cleared only after
        // that.
        source.hide()
        loading.value = false
    }
}
