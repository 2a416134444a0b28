/*
 * Fans the IM SDK's message callbacks out to the registered screen listeners; a new message also
 * reaches IMManager after them.
 */
package app.im

import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo

/** The SDK's message listener: hands new and revoked messages to the screens' listeners in [PageLiveData.advanceListeners]
 * (and a new one to [im.IMManager.newMessages], which the chat screen watches). */
class AdvanceMsgListener : OnAdvanceMsgListener {
    override fun onRecvNewMessage(msg: Message) {
        // Iterates a copy, so a listener added or removed during a callback cannot break the loop.
        PageLiveData.advanceListeners.toList().forEach { it.onRecvNewMessage(msg) }
        im.IMManager.onReceived(msg)
    }

    override fun onRecvMessageRevoked(info: RevokedInfo) = PageLiveData.advanceListeners.toList().forEach { it.onRecvMessageRevoked(info) }
}
