/*
 * Plays a post's video on the one shared player when a binding supplies a url, and takes the
 * surface off when the url goes away. Every bind reloads the shared player, so the surface bound
 * last is the one that shows video.
 */
package video

import android.view.SurfaceView
import androidx.media3.common.MediaItem
import app.media2.ExoPlayerHelper
import app.media2.MediaCache

/**
 * The binding adapter the story page (PostItemBinding2) and the post detail (PostDetailBinding2)
 * bind their video surface with; R8 left it under two names (VideoAdapters, VideoBinder). It plays
 * the post's video on the shared player, as VideoPlayerView loads its item.
 */
object VideoAdapters {

    /**
     * [url] is played through the video cache on [surface]. [repeatMode] is the player's repeat
     * mode (a story passes Player.REPEAT_MODE_OFF, it moves on to the next story; the detail
     * REPEAT_MODE_ONE). [autoPlay] true starts playing at once; otherwise the video is prepared
     * and waits. [unused]: both callers pass null, and nothing tells what it is.
     * A null or empty url (a page that is not visible, a post without video) only takes the
     * surface off the player.
     */
    @JvmStatic
    fun bindVideo(surface: SurfaceView, url: String?, unused: Any?, repeatMode: Int, autoPlay: Boolean?) {
        if (url.isNullOrEmpty()) {
            // Reads the nullable player instead of calling getPlayer, so this does nothing when
            // there is no player yet.
            ExoPlayerHelper.player?.clearVideoSurfaceView(surface)
            return
        }
        ExoPlayerHelper.getPlayer().run {
            // The shared player drops the item another view left in it first.
            stop()
            clearMediaItems()
            setMediaItem(MediaItem.fromUri(MediaCache.getProxyUrl2(url)))
            prepare()
            // The surface and the repeat mode are set before play, so playback starts on this view
            // with the caller's repeat mode.
            setVideoSurfaceView(surface)
            this.repeatMode = repeatMode
            // A null autoPlay counts as false, so the video stays prepared and paused.
            if (autoPlay == true) {
                play()
            }
        }
    }
}
