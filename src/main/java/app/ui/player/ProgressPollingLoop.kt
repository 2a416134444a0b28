/*
 * Loops until its coroutine is cancelled, refreshing the view model's progress state every
 * progressIntervalMs.
 */
package app.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.pollProgress(viewModel: HealerAudioViewModel) {
    while (isActive) {
        viewModel.updateProgress()
        delay(viewModel.progressIntervalMs)
    }
}
