/*
 * Composable slot whose body is chosen by kind. Each branch draws payload with selected, or jumps
 * to the group end when the flags report no change and the composer is skipping.
 */
package app.compose.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.aichat.MessageItem
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import d2.c_2
import d2.s_2
import h1.r_2
import s2.b_2

/**
 * kind 0: payload の状態を受けて配置済みのインジケーターを描画する。
 * それ以外: AIChatItem 1 件を描画する item ラムダ。
 */
class ContentSlot(
    private val kind: Int,
    private val payload: Any?,
    private val selected: Boolean
) : (Any?, Composer, Int) -> Unit {

    /**
     * The third parameter is read only as a changed-flags bitmask, never as a position.
     */
    override fun invoke(item: Any?, composer: Composer, index: Int) {
        when (kind) {
            0 -> {
                val scope = item as r_2
                // When bits 1 to 3 are clear, the composer is asked whether scope changed, adding
                // 4 if it did and 2 if not. Example: flags 16 with an unchanged scope give 18, and
                // 18 and 0x5b is 18, so a skipping composer skips.
                val changedFlags = if ((index and 0xe) == 0) {
                    index or (if (composer.changed(scope)) 4 else 2)
                } else {
                    index
                }
                if ((changedFlags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = scope.a(Modifier, b_2.b)
                    // payload must be an s_2 here and an AIChatItem in the other branch, or the
                    // cast throws ClassCastException.
                    c_2.a.a(payload as s_2, selected, modifier, 0L, 0L, 0f, composer, 0)
                }
            }
            else -> {
                // Example: flags 16 give 16 and skip while skipping; flags 17 give 17 and the item
                // is drawn.
                if ((index and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    MessageItem(payload as AIChatItem, selected, composer, 0)
                }
            }
        }
    }

}
