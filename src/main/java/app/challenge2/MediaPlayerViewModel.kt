/*
 * Owns at most one ExoPlayer and one TextureView, each made on first need and linked to the other
 * by whichever of them comes second. It mirrors the player's state into Compose state for the UI.
 * Loading skips a url that is already loaded, reset stops and clears the item but keeps the
 * player, and onCleared releases the player. A polling job in viewModelScope runs
 * playerPollingLoop until notifyStateChanged cancels it.
 */
package app.challenge2

import android.graphics.PointF
import android.view.TextureView
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseViewModel
import com.dormeren.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Plays one media url (a challenge's or a message's audio or video) with a Media3 player and
 * keeps its state for Compose; [PlayerEventListener] feeds the player's events back into it.
 */
open class MediaPlayerViewModel : BaseViewModel() {
    @JvmField var player: ExoPlayer? = null
    // The polling loop that keeps the progress in step while the player buffers or plays.
    @JvmField var job: Job? = null
    private var textureView: TextureView? = null
    /**
     * A single listener instance, so the object added in ensurePlayer is the same one removed in
     * onCleared.
     */
    private val listener by lazy { PlayerEventListener(this) }

    // The url being played; cleared when the player goes idle.
    var mediaUrl = ""
    val refreshIntervalMs = 500L

    // The first frame of the current item has been rendered.
    @JvmField val started = mutableStateOf(false)
    // Set while the player buffers.
    @JvmField val playing = mutableStateOf(false)
    // Whether the player is playing.
    @JvmField val adapter = mutableStateOf(false)
    // The video's size (width, height).
    @JvmField val offset = mutableStateOf(PointF())
    // The position the progress bar shows, in ms; seeking sets it at once.
    @JvmField val duration = mutableLongStateOf(0L)
    // The position last read when the item ended, in ms.
    @JvmField val playbackPosition = mutableLongStateOf(0L)


    fun getPlaying(): Boolean = playing.value

    fun ensurePlayer(): ExoPlayer = player ?: ExoPlayer.Builder(App.getAppInstance()).build().also {
        it.addListener(listener)
        // A view made before the player is attached here; a view made after it is attached by
        // ensureTextureView.
        textureView?.let { view -> it.setVideoTextureView(view) }
        player = it
    }

    fun ensureTextureView(): TextureView = textureView ?: TextureView(App.getAppInstance()).also {
        textureView = it
        player?.setVideoTextureView(it)
    }

    /** Loads [url] unless it is the one already loaded; a null or empty url does nothing. */
    fun loadMedia(url: String?, playWhenReady: Boolean) {
        if (url.isNullOrEmpty()) return
        val p = ensurePlayer()
        // A repeat call with the same url does not prepare again, so loadMedia(url, false) pauses
        // at the current position.
        if (url != mediaUrl) {
            mediaUrl = url
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
        }
        p.playWhenReady = playWhenReady
    }

    fun play(url: String, playWhenReady: Boolean) = loadMedia(url, playWhenReady)

    fun togglePlayPause() {
        val p = player ?: return
        // isPlaying is false while the player buffers, so a tap during buffering calls play.
        if (p.isPlaying) p.pause() else p.play()
    }

    suspend fun setFlag(isPlaying: Boolean) {
        adapter.value = isPlaying
    }

    suspend fun setPoint(videoSize: VideoSize) {
        offset.value = PointF(videoSize.width.toFloat(), videoSize.height.toFloat())
    }

    /** Starts the polling loop unless one is running. */
    suspend fun launchViewModelJob() {
        // An active job keeps running, while a finished or cancelled one is replaced.
        if (job?.isActive == true) return
        job?.cancel()
        job = viewModelScope.launch { playerPollingLoop(this@MediaPlayerViewModel) }
    }

    suspend fun syncPlaybackPosition() {
        val position = player?.currentPosition ?: return
        // Written only when the position changes, so readers are spared an update with the same
        // value.
        if (playbackPosition.longValue != position) playbackPosition.longValue = position
    }

    /** The player went idle or ended: the polling loop stops. */
    fun notifyStateChanged() {
        job?.cancel()
        // Clearing the reference lets the next launchViewModelJob start a fresh loop.
        job = null
    }

    /** Stops playback and forgets the item, keeping the player for the next one. */
    fun reset() {
        notifyStateChanged()
        player?.apply {
            stop()
            clearMediaItems()
        }
        // Cleared so that loading the same url again prepares it anew instead of being skipped.
        mediaUrl = ""
        started.value = false
        adapter.value = false
        duration.longValue = 0L
    }

    override fun onCleared() {
        notifyStateChanged()
        player?.apply {
            removeListener(listener)
            release()
        }
        // Dropped after release, so a later ensurePlayer builds a new player.
        player = null
        super.onCleared()
    }

    companion object {
        fun syncProgress(viewModel: MediaPlayerViewModel) {
            val p = viewModel.player ?: return
            // Writes the current position into duration; for example, 12.5 s into the item gives
            // 12500. Nothing happens when there is no player.
            viewModel.duration.longValue = p.currentPosition
        }
    }
}
