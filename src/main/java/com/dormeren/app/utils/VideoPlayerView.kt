/*
 * Shows video from one player obtained through ExoPlayerHelper on this view's surface and exposes
 * its state as observable flags bound into the inflated layout. setVideoMedia stores a
 * CurrentState holding a proxied MediaItem, which loadMedia hands to the player only while
 * viewIsVisible is true. Setting viewIsVisible attaches or detaches the player listener and
 * surface, while firstFrameRendered turning true starts playback and sets the progress refresh
 * interval. updateProgress reposts itself on the main handler while the player plays this view's
 * item, and the lifecycle observer pauses, resumes and tears down along with the registered owner.
 */
package com.dormeren.app.utils

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.dormeren.app.R
import app.databinding.BaseSurfaceBinding
import app.media2.ExoPlayerHelper
import app.media2.MediaCache
import app.media2.CurrentState
import app.media2.VideoPlayerListener
import java.lang.ref.WeakReference
import kotlin.math.max

class VideoPlayerView : FrameLayout {

    private val binding: BaseSurfaceBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.video_player_view,
        this,
        true
    )
    /**
     * Runs progressUpdater on the main thread, and its pending posts are cancelled on ON_DESTROY.
     */
    private val handler = Handler(Looper.getMainLooper())

    var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    private val screenWidth by lazy {
        context.resources.displayMetrics.widthPixels
    }

    private val exoPlayer get() = ExoPlayerHelper.getPlayer()
    /**
     * Replaced as a whole by setVideoMedia, so position and interval start fresh for each new URL.
     */
    private var currentState = CurrentState()

    // 属性相关
    val progress = ObservableFloat(0f)                   // 进度
    val inPlayingState = ObservableBoolean(false)

    val loadingProgressVisible = ObservableBoolean(false) // 视频加载进度条
    val firstFrameRendered: ObservableBoolean = object : ObservableBoolean(false) { // 首次播放
        override fun set(value: Boolean) {
            val old = get()
            if (value == old) return
            super.set(value)
            // Playback starts only if the view is visible when the first frame arrives.
            if (value && viewIsVisible.get()) exoPlayer.play()
            if (value) {
                // Long duration divided by pixel width gives roughly one refresh per pixel of
                // progress, floored at 33 ms: 60000 ms over 1080 px gives 55 ms, 20000 ms gives 18
                // and so 33, and a negative duration also gives 33.
                val cd = exoPlayer.duration / screenWidth
                currentState.progressUpdateInterval = max(33L, cd)
            }
        }
    }
    val viewIsVisible = object : ObservableBoolean(false) {
        override fun set(value: Boolean) {
            if (get() == value) return
            super.set(value)
            // Hiding resets firstFrameRendered so playback waits for a fresh first frame, and it
            // unhooks this view from the player.
            if (!value) {
                firstFrameRendered.set(false)
                exoPlayer.removeListener(playerListener)
                exoPlayer.clearVideoSurfaceView(binding.surfaceView)
                progress.set(0f)
            } else {
                loadMedia()
            }
            if (value && firstFrameRendered.get()) {
                exoPlayer.play()
            }

        }
    }

    val progressUpdater = Runnable { updateProgress() }

    // Pauses, resumes and releases playback along with the owner's lifecycle
    val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_PAUSE && source == lifecycleOwnerRef?.get()) {
            // The player object may be serving another item, so this pauses only when the playing
            // item is this view's own.
            if (viewIsVisible.get() && exoPlayer.isPlaying && exoPlayer.currentMediaItem == currentState.mediaItem) {
                exoPlayer.pause()
            }
        } else if (event == Lifecycle.Event.ON_RESUME && source == lifecycleOwnerRef?.get()) {
            if (viewIsVisible.get() && firstFrameRendered.get() && !exoPlayer.isPlaying) {
                // Identity check: if the player now holds a different item, this view's item is
                // reloaded before resuming.
                if (currentState.mediaItem !== exoPlayer.currentMediaItem) {
                    loadMedia()
                }
                exoPlayer.play()
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && source == lifecycleOwnerRef?.get()) {
            handler.removeCallbacks(progressUpdater)
            exoPlayer.removeListener(playerListener)
            exoPlayer.clearVideoSurfaceView(binding.surfaceView)
            lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(lifecycleObserver)
        }
    }

    private val playerListener: VideoPlayerListener = VideoPlayerListener(this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.BLACK)
        binding.setProgress(progress)
        binding.setEnabledFlag(firstFrameRendered)
        binding.setLoadingFlag(viewIsVisible)
        binding.setSelectedFlag(loadingProgressVisible)
    }

    /**
     * Until the view is visible, the state is only stored, and showing the view loads it later.
     */
    private fun setCurrentState(state: CurrentState) {
        currentState = state
        if (!viewIsVisible.get()) return
        loadMedia()
    }

    private fun loadMedia() {
        val item = currentState.mediaItem ?: return
        exoPlayer.run {
            // Stopping and clearing first drops whatever item the player held before, then the
            // item is prepared and looped with REPEAT_MODE_ONE.
            stop()
            clearMediaItems()
            setMediaItem(item)
            prepare()
            addListener(playerListener)
            setVideoSurfaceView(binding.surfaceView)
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Detaching runs the hidden path of viewIsVisible, which releases the listener and
        // surface.
        viewIsVisible.set(false)
        super.onDetachedFromWindow()
    }

    fun setRatioOfWH(ratio: Float) {
        binding.setRatio(ratio)
    }

    fun setVideoCover(url: String?) {
        binding.setTitle(url)
    }

    fun setVideoMedia(url: String?) {
        // Progress and the first-frame flag reset even when the URL is empty or unchanged, and an
        // unchanged URL keeps the current state without reloading.
        progress.set(0f)
        firstFrameRendered.set(false)
        if (url.isNullOrEmpty()) return
        if (url == currentState.videUrl) return
        setCurrentState(
            CurrentState(
                videUrl = url,
                mediaItem = MediaItem.fromUri(MediaCache.getProxyUrl2(url))
            )
        )
    }

    private fun updateProgress() {
        val player = exoPlayer
        val currentPosition = player.currentPosition
        val total = exoPlayer.duration
        if (currentPosition < 0 || total < 0) return
        val handler = this.handler
        val updater = this.progressUpdater
        // Clearing any pending post keeps at most one updater queued.
        handler.removeCallbacks(updater)
        // The chain stops when playback stops, the view is hidden or another item is playing, so
        // something must post progressUpdater again to restart it.
        if (!exoPlayer.isPlaying) return
        if (!viewIsVisible.get() || exoPlayer.currentMediaItem != currentState.mediaItem) return
        // Position 15000 of duration 60000 yields progress 0.25.
        progress.set(currentPosition.toFloat() / total.toFloat())
        currentState.position = currentPosition
        handler.postDelayed(updater, currentState.progressUpdateInterval)
    }

}
