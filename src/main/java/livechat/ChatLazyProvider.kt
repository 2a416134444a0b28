/*
 * Builds a value from the radio chat fragment's context on demand: kind 0 gives the screen width,
 * any other kind a bottom menu dialog with no items.
 */
package livechat

import app.ui.dialog.BottomMenuDialog
import util.ScreenUtils
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment

class ChatLazyProvider(
    private val fragment: RadioLiveChatFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> ScreenUtils.screenWidth(fragment.requireContext())
            else -> BottomMenuDialog(fragment.requireContext(), emptyList(), fragment)
        }
}
