/*
 * Reacts to incoming messages on the chat screen, ignoring any whose sender is not the view
 * model's userId. Matching messages are appended to the list, may start a permission reload,
 * refresh input state and scroll to the newest item.
 */
package ui

import app.chat.message.BaseAdvanceMsgListener
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import androidx.lifecycle.viewModelScope
import convert.toCollectiveMessageWithStatus
import kotlinx.coroutines.launch

class NewMessageListener(private val viewModel: ChatViewModel) : BaseAdvanceMsgListener(), OnAdvanceMsgListener {
    override fun onRecvNewMessage(msg: Message) {
        super<OnAdvanceMsgListener>.onRecvNewMessage(msg)
        if (msg.sendID == viewModel.userId) {
            val item = msg.toCollectiveMessageWithStatus(msg.status)
            viewModel.messages.add(item)
            // Content type 113 does not trigger a permission reload
            if (msg.contentType != 113) {
                val state = viewModel.chatPermission
                if (state.intValue == 3) {
                    // Setting -1 before launching means later messages see a value other than 3,
                    // so no second reload starts while one runs.
                    state.intValue = -1
                    viewModel.viewModelScope.launch { LoadImPermission(viewModel, msg) }
                }
            }
            viewModel.refreshInputEnabled()
            // Read after the add, so this points at the message just appended.
            val last = viewModel.messages.lastIndex
            viewModel.scrollIndex.intValue = last
        }
    }
}
