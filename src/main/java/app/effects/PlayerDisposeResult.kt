/*
 * Compose calls dispose once, when the effect that returned this object leaves composition or
 * restarts on changed keys; the only work then is resetting the player view model.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import app.challenge2.MediaPlayerViewModel

/**
 * What the challenge day's media effect leaves behind: when the effect is disposed (the day item
 * changes or the screen leaves) the player stops and forgets the item ([MediaPlayerViewModel.reset]).
 * [kind] is the variant the callers pass; only 1 is used.
 */
class PlayerDisposeResult(private val playerVM: MediaPlayerViewModel, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        playerVM.reset()
    }
}
