/*
 * Keeps one process-wide ExoPlayer and the observable fields that UI bindings read. The player is
 * built lazily on the first read of internalPlayer or getPlayer. setPlayer moves the shared
 * ExoPlayerListener onto whichever player is current, and that listener writes isPlaying,
 * playbackState and firstFrameRendered. stopAndRelease tears the player down and clears the field,
 * so the next read builds a fresh one. bindLifecycleOwner attaches lifecycleObserver to one owner
 * at a time and holds that owner only weakly.
 */
package app.media2

import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import timber.log.Timber
import java.lang.ref.WeakReference

object ExoPlayerHelper {
    var ownerRef: WeakReference<LifecycleOwner>? = null
    var frameIntervalMs: Long = 33
    internal var player: ExoPlayer? = null
    val inPlayingState = androidx.databinding.ObservableField<Any?>()
    val firstFrameRendered = object : ObservableBoolean(false) {}
    val progress = ObservableFloat(0f)
    val playerReleased = ObservableLong(0)
    /**
     * Starts at 2, which is Player.STATE_BUFFERING in Media3, until the listener writes the first
     * real state.
     */
    val playbackState = ObservableInt(2)
    val isPlaying = ObservableBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())

    val updateRunnable = ProgressUpdateRunnable()
    internal val playerListener = ExoPlayerListener()
    val lifecycleObserver = PlayerLifecycleObserver()

    /**
     * Binding the same owner again does nothing, and a new owner first takes the observer away
     * from the old one. If the old owner has already been collected, its observer cannot be
     * removed, so the new owner is simply adopted.
     */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        val old = ownerRef
        if (old == null || old.get() == null) {
            ownerRef = WeakReference(owner)
            owner.lifecycle.addObserver(lifecycleObserver)
            return
        }
        if (old.get() == owner) {
            return
        }
        old.get()?.lifecycle?.removeObserver(lifecycleObserver)
        ownerRef = WeakReference(owner)
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    val internalPlayer: ExoPlayer
        get() {
            if (player == null) {
                // The outer null check skips the lock once a player exists, and the inner check
                // stops two racing threads from each building one.
                synchronized(this::class.java) {
                    if (player == null) {
                        try {
                            // Going through setPlayer, rather than assigning the field, attaches
                            // playerListener to the new player.
                            setPlayer(ExoPlayer.Builder(com.google.firebase.b_2.D()).build())
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }
                    }
                }
            }
            return player!!
        }

    fun setPlayer(player: ExoPlayer?) {
        // Returning early on the same instance, or on null twice, keeps the listener from being
        // added to one player twice.
        if (this.player == player) {
            return
        }
        val current = this.player
        current?.removeListener(playerListener)

        player?.addListener(playerListener)
        this.player = player
    }

    /** The shared player, created on first use. */
    fun getPlayer(): ExoPlayer = internalPlayer

    /** Stops the shared player, drops its media and releases it; the next use creates a new one. */
    fun stopAndRelease() {
        player?.let {
            it.stop()
            it.clearMediaItems()
            it.release()
        }
        // Detaches the listener from the released player and nulls the field, so internalPlayer
        // builds a new player on its next read.
        setPlayer(null)
    }
}
