/*
 * Implements both a keyword callback and an SVGA playback callback. Each method acts only for its
 * own kind, so the other interface does nothing on a given instance.
 */
package app.support

import android.view.View
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.dormeren.app.ui.search.SearchFragment
import com.opensource.svgaplayer.SVGACallback

/**
 * One listener class for two screens; [kind] selects which: 20 the search bar of SearchFragment
 * (a submitted keyword opens its results), 22 the SVGA gift player of LiveGiftPlayerFragment
 * (a finished gift hides the player and the next queued gift plays).
 */
class TaggedHandler(@JvmField val target: Any, private val kind: Int) : (String) -> Unit, SVGACallback {

    override fun invoke(keyword: String) {
        if (kind == 20) (target as SearchFragment).openSearchResult(keyword)
    }

    override fun onFinished() {
        if (kind != 22) return
        val fragment = target as LiveGiftPlayerFragment
        fragment.binding.fullSvgaPlayer.visibility = View.INVISIBLE
        // Once the fragment's executor is shut down, the next gift is not queued, so no
        // RejectedExecutionException is thrown.
        if (!fragment.executor.isShutdown) fragment.executor.execute(fragment.playRunnable)
    }
}
