/*
 * Raises the loading flag, runs the view model's audio fetch, then lowers the flag once that call
 * returns.
 */
package app.ui.audio

import androidx.compose.runtime.MutableState
import app.ui.player.HealerAudioViewModel

class LoadingFlagLambda(private val audioViewModel: HealerAudioViewModel, private val loadingState: MutableState<Boolean>) {
    suspend fun initialize() {
        loadingState.value = true
        audioViewModel.fetchAudios()
        loadingState.value = false
    }
}
