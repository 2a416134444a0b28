/*
 * Sends a type 1002 chat message with empty content through RtmManager, and adds it locally
 * through addMessage only when sending succeeds.
 */
package uh

import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.feat.agora.entity.RtmMsg
import app.rtm.RtmManager

suspend fun LiveChatViewModel.sendWelcomeMessage() {
    val params = ChatMsg(
        content = "",
        type = 1002,
    )
    val msgData = RtmMsg(
        op = 1002,
        body = params
    )
    if (RtmManager.sendChannelMessage(msgData)) {
        addMessage(params)
    }
}
