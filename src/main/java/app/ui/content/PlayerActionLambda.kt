/*
 * Function object whose variant chooses between toggling playback on the stored view model and
 * building a PlayerEventListener for it.
 */
package app.ui.content

import app.challenge2.MediaPlayerViewModel
import app.challenge2.PlayerEventListener

/** Một lambda dùng cho play/pause và tạo PlayerEventListener. */
class PlayerActionLambda(
    @JvmField val playerVM: MediaPlayerViewModel,
    @JvmField val variant: Int
) : () -> Any?
{
    override fun invoke(): Any? {
        // Variants 0 and 1 both toggle and return Unit, and any other value returns a new listener
        // on each call.
        when (variant) {
            0 -> {
                this@PlayerActionLambda.playerVM.togglePlayPause()
                return Unit
            }
            1 -> {
                this@PlayerActionLambda.playerVM.togglePlayPause()
                return Unit
            }
            else -> return PlayerEventListener(this@PlayerActionLambda.playerVM)
        }
    }

}
