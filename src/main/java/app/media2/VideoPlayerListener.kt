/*
 * Copies player callbacks into one VideoPlayerView's observable fields: the playing flag, the
 * loading-spinner flag and the first-frame flag. When any of five listed events arrives in a
 * batch, it runs the view's progressUpdater at once. It keeps a strong reference to the view for
 * as long as the listener stays registered.
 */
package app.media2

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.dormeren.app.utils.VideoPlayerView
import timber.log.Timber

internal class VideoPlayerListener(val videoPlayerView: VideoPlayerView) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        videoPlayerView.inPlayingState.set(isPlaying)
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
            videoPlayerView.progressUpdater.run()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // 2 is Player.STATE_BUFFERING in Media3, so the spinner shows only while buffering and
        // hides on idle, ready or ended.
        val loading = 2 == state
        Timber.i("buffering=$loading")
        videoPlayerView.loadingProgressVisible.set(loading)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onRenderedFirstFrame() {
        videoPlayerView.firstFrameRendered.set(true)
    }
}
