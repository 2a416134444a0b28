/*
 * Creates a fragment-bound handler on each call: kind 0 yields a TextActionHandler, and any other
 * kind yields a TagClickHandler built with 2.
 */
package videopage

import app.post.callbacks.TagClickHandler
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment

class PagerItemFactory(private val fragment: VideoPageListFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> TextActionHandler(fragment)
            else -> TagClickHandler(fragment, 2)
        }
    }
}
