/*
 * Launches a seek-related coroutine in the stored scope, sharing the player view model and the
 * seek position and seeking states with the job it starts.
 */
package app.ui.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.challenge.ui.SeekSyncCoroutine
import app.challenge2.MediaPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Một lambda dùng cho coroutine launch side effect. */
class SeekLaunchAction(
    @JvmField val scope: CoroutineScope,
    @JvmField val playerVM: MediaPlayerViewModel,
    @JvmField val seekPosition: MutableFloatState,
    @JvmField val isSeeking: MutableState<Boolean>,
    @JvmField val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Each call starts a new coroutine and drops the returned Job, so its lifetime follows the
        // scope; variant 0 runs ProgressSeekJob, and any other value runs SeekSyncCoroutine.
        when (variant) {
            0 -> scope.launch(block = ProgressSeekJob(playerVM, seekPosition, isSeeking, null) as suspend CoroutineScope.() -> Unit)
            else -> scope.launch(block = SeekSyncCoroutine(playerVM, seekPosition, isSeeking, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
