/*
 * Copies player callbacks into ExoPlayerHelper's observable fields: the playing flag, the playback
 * state and the first-frame flag. When any of five listed events arrives in a batch, it also runs
 * the shared progress runnable at once, on the callback's thread.
 */
package app.media2

import androidx.media3.common.Player

internal class ExoPlayerListener : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        ExoPlayerHelper.isPlaying.set(isPlaying)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_TIMELINE_CHANGED
            )
        ) {
            ExoPlayerHelper.updateRunnable.run()
        }
        if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            // Reads the state from the helper's current player rather than from the player passed
            // in, and does nothing once that field is null.
            ExoPlayerHelper.player?.let {
                ExoPlayerHelper.playbackState.set(it.playbackState)
            }
        }
    }

    override fun onRenderedFirstFrame() {
        ExoPlayerHelper.firstFrameRendered.set(true)
    }
}
