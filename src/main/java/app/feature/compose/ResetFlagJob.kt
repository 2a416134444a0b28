@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.feature.compose

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

class ResetFlagJob(
    private val source: SheetState,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        source.hide()
        // Loading is cleared only after source.b() returns; a throw leaves it set.
        loading.value = false
    }
}
