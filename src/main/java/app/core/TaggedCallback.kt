/*
 * Passes SVGAParser results back to a gift animation view. A success plays through the weakly held
 * reference; a failure reports completion through the strongly held view.
 */
package app.core

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * Parse callback of a gift's SVGA download ([kind] 14, the only one callers build): a parsed
 * animation plays in the view if it is still there; a failed one ends the gift through the view's
 * own callback, so the next queued gift plays.
 */
class TaggedCallback(
    private val viewRef: WeakReference<SVGAImageView>,
    private val view: SVGAImageView,
    private val kind: Int,
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // When the view has already been collected, the screen is gone and the parsed animation is
        // dropped without playing.
        val player = viewRef.get() ?: return
        player.visibility = View.VISIBLE
        player.setVideoItem(videoItem)
        player.startAnimation()
    }

    override fun onError() {
        view.callback?.onFinished()
    }
}
