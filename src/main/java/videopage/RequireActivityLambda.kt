/*
 * A no-argument lambda that returns the fragment's host activity. Both captureMode branches call
 * requireActivity, so the result never depends on the mode.
 */
package videopage

import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import kotlin.jvm.internal.Lambda

class RequireActivityLambda(val fragment: VideoPageListFragment, val captureMode: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (captureMode) {
            0 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }

}
