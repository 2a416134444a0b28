package app.challenge2

import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.app.dispatch.showInfoToast
import logging.Logger2
import kotlinx.coroutines.launch

class PlayerEventListener(
    private val viewModel:MediaPlayerViewModel
):Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger2.log("onIsPlayingChanged="+isPlaying)
        viewModel.launchScope().launch {
            viewModel.setFlag(isPlaying)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                // Clearing the url and started flag on idle lets the next prepare be treated as a
                // fresh start.
                viewModel.mediaUrl = ""
                viewModel.started.value = false
                viewModel.notifyStateChanged()
                if (viewModel.getPlaying()) viewModel.playing.value = false
            }

            Player.STATE_BUFFERING -> {
                MediaPlayerViewModel.syncProgress(viewModel)
                // Buffering and ready both resync progress right away and restart the view model
                // job, so the position shown does not wait for the next poll.
                viewModel.viewModelScope.launch { viewModel.launchViewModelJob() }
                if (!viewModel.getPlaying()) {
                    // Here playing marks a buffering state: it is set while buffering and cleared
                    // once ready or idle.
                    viewModel.playing.value = true
                }
            }

            Player.STATE_READY -> {
                MediaPlayerViewModel.syncProgress(viewModel)
                viewModel.viewModelScope.launch { viewModel.launchViewModelJob() }
                viewModel.playing.value = false
            }

            Player.STATE_ENDED -> {
                viewModel.notifyStateChanged()
                // On end the final position is synced once, since polling may have stopped before
                // the last update.
                viewModel.viewModelScope.launch { viewModel.syncPlaybackPosition() }
            }
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // New metadata means a new item, so started stays false until its first frame is rendered.
        viewModel.started.value = false
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        viewModel.launchScope().launch { viewModel.setPoint(videoSize) }
    }

    override fun onPlayerError(error: PlaybackException) {
        showInfoToast("play media error:${error.message}(${error.errorCode})")
    }

    override fun onRenderedFirstFrame() {
        viewModel.started.value = true
    }
}
