package app.challenge2

import android.view.TextureView
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseViewModel
import app.feature.healer.HealerAudioRepository
import app.network.api.UserApiRepository
import app.upload.UploadRepository
import com.dormeren.app.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A media player (audio or video) for a screen: the [player], what it plays ([mediaUrl],
 * [currentUrl]), whether it plays ([playingState]) or buffers ([playing]), its position and size.
 */
open class MediaPlayerViewModel(
    @JvmField val uploadRepository: UploadRepository? = null,
    @JvmField val userApiRepository: UserApiRepository? = null,
    @JvmField val healerAudioRepository: HealerAudioRepository? = null,
) : BaseViewModel() {
    private var built: ExoPlayer? = null
    val player: ExoPlayer
        get() = built ?: ExoPlayer.Builder(App.instance).build().also { it.addListener(PlayerEventListener(this)); built = it }
    var mediaUrl = ""
    var currentUrl: String? = null
    val playingState = mutableStateOf(false)
    /** True while buffering. */
    @JvmField
    val playing = mutableStateOf(false)
    val started = mutableStateOf(false)
    /** Bumped whenever the playback state changes. */
    val stateVersion = mutableIntStateOf(0)
    val position = mutableLongStateOf(0L)
    val duration = mutableLongStateOf(0L)
    val videoSize = mutableStateOf(VideoSize.UNKNOWN)
    val refreshIntervalMs = 500L
    private var textureView: TextureView? = null
    private var pollingJob: Job? = null

    fun getPlaying(): Boolean = playing.value

    suspend fun setFlag(isPlaying: Boolean) {
        playingState.value = isPlaying
    }

    fun notifyStateChanged() {
        stateVersion.intValue++
    }

    /** Polls the position while the player plays. */
    suspend fun launchViewModelJob() {
        if (pollingJob?.isActive == true) return
        pollingJob = viewModelScope.launch { playerPollingLoop(this@MediaPlayerViewModel) }
    }

    suspend fun syncPlaybackPosition() = syncProgress(this)

    suspend fun setPoint(size: VideoSize) {
        videoSize.value = size
    }

    /** The view the video is drawn on, made once and handed to the player. */
    fun ensureTextureView(): TextureView =
        textureView ?: TextureView(App.instance).also {
            textureView = it
            player.setVideoTextureView(it)
        }

    /** Stops playing and forgets the item. */
    fun reset() {
        pollingJob?.cancel()
        player.stop()
        player.clearMediaItems()
        mediaUrl = ""
        currentUrl = null
        playingState.value = false
    }

    override fun onCleared() {
        pollingJob?.cancel()
        built?.release()
    }

    companion object {
        @JvmStatic
        fun syncProgress(viewModel: MediaPlayerViewModel) {
            viewModel.position.longValue = viewModel.player.currentPosition
            viewModel.duration.longValue = viewModel.player.duration.coerceAtLeast(0L)
        }
    }
}
