package ui

import app.chat.message.BaseAdvanceMsgListener
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.launch
import mapper.toCollectiveMessage

/**
 * Appends only messages from the current chat partner and keeps the view scrolled to them.
 */
class NewMessageListener(private val viewModel: ChatViewModel) : BaseAdvanceMsgListener(), OnAdvanceMsgListener {
    override fun onRecvNewMessage(msg: Message) {
        super<OnAdvanceMsgListener>.onRecvNewMessage(msg)
        if (msg.sendID == viewModel.chatUserId) {
            val item = toCollectiveMessage(msg, msg.status)
            viewModel.messageList.add(item)
            // Content type 113 does not trigger a permission reload
            if (msg.contentType != 113) {
                val state = viewModel.permissionState
                if (state.intValue == 3) {
                    state.intValue = -1
                    viewModel.scope.launch { LoadImPermission(viewModel, msg) }
                }
            }
            viewModel.refreshInputEnabled()
            val last = viewModel.messageList.lastIndex
            // Read after the add, so it points at the new message.
            viewModel.scrollIndexState.intValue = last
        }
    }
}
