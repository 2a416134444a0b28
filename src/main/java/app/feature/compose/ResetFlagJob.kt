package app.feature.compose

import androidx.compose.runtime.MutableState
import b2.m2_2

class ResetFlagJob(
    private val source: m2_2,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        source.b()
        // Loading is cleared only after source.b() returns; a throw leaves it set.
        loading.value = false
    }
}
