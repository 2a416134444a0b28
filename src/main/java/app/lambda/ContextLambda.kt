/*
 * Acts as a no-argument function over a chat fragment, where kind 0 yields the screen width and
 * any other kind builds a bottom menu dialog.
 */
package app.lambda

import app.common.CallbackAdapter
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import util.ScreenUtils
import com.dormeren.app.ui.live.chat.LiveChatFragment

class ContextLambda (
    val fragment: LiveChatFragment,
    val kind: Int
) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            // requireContext throws if the fragment is not attached, so invoke only while
            // attached.
            0 -> ScreenUtils.screenWidth(fragment.requireContext())
            else -> {
                val context = fragment.requireContext()
                val defaults: List<MenuItem> = emptyList()
                val callback = CallbackAdapter(fragment, 17)
                BottomMenuDialog(context, defaults, callback)
            }
        }
    }
}
