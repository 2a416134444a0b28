/*
 * Captures the arguments of one chat message bubble so a later invocation can call
 * AIChatUi.MessageBubble with them unchanged.
 */
package app.aichat.ui

import com.dormeren.app.feat.aiChat.entity.AIChatItem
import composable.ComposableLambda
import runtime.ComposeUtils
import runtime.Composer

class ChatItemContent(
    val isUser: Boolean,
    val isPending: Boolean,
    val timestamp: Long,
    val item: AIChatItem,
    val content: ComposableLambda,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed argument is ignored; the flags captured at construction are reused on
     * every call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val a0 = ComposeUtils.updateChangedFlags(changedFlags or 1)
        AIChatUi.MessageBubble(isUser, isPending, timestamp, item, content, composer, a0, changedFlags2)
    }
}
