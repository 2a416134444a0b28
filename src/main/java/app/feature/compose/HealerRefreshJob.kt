package app.feature.compose

import androidx.compose.runtime.MutableState
import b2.m2_2
import healersession.HealerSession

class HealerRefreshJob(
    private val healer: HealerSession,
    private val mode: Int,
    private val source: m2_2,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        // The mode is applied before source.b() and the loading flag is cleared last.
        healer.modeState.intValue = mode
        source.b()
        loading.value = false
    }
}
