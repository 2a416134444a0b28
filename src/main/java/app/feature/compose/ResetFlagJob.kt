/*
 * Suspending job that hides the sheet and then sets loading to false, the same order
 * HealerRefreshJob uses but without the mode update.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.feature.compose

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ResetFlagJob(
    private val source: SheetState,
    private val loading: MutableState<in Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.hide()
        loading.value = false
    }
}
