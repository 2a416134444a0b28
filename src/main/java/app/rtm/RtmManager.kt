/*
 * Process-wide holder of the Agora RTM client, created lazily with the app instance. joinChannel
 * keeps at most one channel open, and each message arriving on it is parsed as an RtmMsg and
 * fanned out to channelListeners. sendChannelMessage serializes with the same Gson, so sent and
 * received messages share one JSON form. The copy-on-write lists let listeners be added or removed
 * while a message is being dispatched.
 */
package app.rtm

import app.callbacks2.ReLoginHandler
import app.format.JsonUtils
import com.dormeren.app.App
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.ui.profile.entity.ProfileUser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The app's Agora RTM session: the client, its login state and the listeners its messages go to. */
object RtmManager {
    /**
     * Holds the result of the last loginRtm call and stays false until a login succeeds.
     */
    @JvmField
    var loggedIn = false

    @JvmField
    val messageListeners = CopyOnWriteArrayList<RtmMessageListener>()

    @JvmField
    val pendingListeners = CopyOnWriteArrayList<RtmMessageListener>()

    /** Told to log in again when a send fails for a lost session. */
    @JvmField
    var reloginListener: ReLoginHandler? = null

    val rtmClient: RtmClient by lazy { RtmClient.createInstance(App.instance, "YOUR_AGORA_APP_ID") }

    val instance: RtmManager get() = this

    /** Listeners of the joined channel's messages (the live room's view models). */
    @JvmField
    val channelListeners = CopyOnWriteArrayList<BaseChannelListener>()

    /**
     * The single joined channel, or null. joinChannel replaces it and leaveChannelIfCurrent clears
     * it.
     */
    private var channel: RtmChannel? = null

    /** Hands each message of the joined channel, parsed as an RtmMsg, to the channel listeners. */
    private val channelMessageListener = object : RtmChannelListener {
        override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
            // Text that fails to parse as RtmMsg, or parses to null, is dropped and never reaches
            // the listeners.
            val msg = try {
                JsonUtils.gson.fromJson(message.text, RtmMsg::class.java)
            } catch (e: Exception) {
                null
            } ?: return
            channelListeners.forEach { it.onRtmMessage(msg, message.text, fromMember) }
        }
    }

    /**
     * Joins the RTM channel [channelId], leaving the one joined before; [listener] is told the
     * channel id. The result is whether the join succeeded.
     */
    suspend fun joinChannel(channelId: String?, listener: BaseChannelListener?): Boolean {
        // A null id returns false at once and leaves any joined channel in place.
        channelId ?: return false
        // Leaving first keeps a single channel joined. The old channel is released before the new
        // join is even attempted.
        channel?.let { leave(it) }
        val joining = rtmClient.createChannel(channelId, channelMessageListener)
        // Stored before the join completes, so a send issued meanwhile targets the new channel.
        channel = joining
        listener?.channelId = channelId
        // The coroutine suspends until the SDK's join callback resumes it with the outcome.
        return suspendCoroutine { cont -> joining.join(ChannelSendCallback(cont, 0) as ResultCallback<Void>) }
    }

    /** Leaves the joined channel when it is [channelId]. */
    fun leaveChannelIfCurrent(channelId: String) {
        // A different or absent channel is left untouched, so a screen that leaves late cannot
        // drop a newer room's channel.
        channel?.takeIf { it.id == channelId }?.let {
            leave(it)
            channel = null
        }
    }

    private fun leave(channel: RtmChannel) {
        // leave is called without a callback, and release then frees the channel object, so the
        // object must not be used afterwards.
        channel.leave(null)
        channel.release()
    }

    /** Sends [msg] as JSON text to the joined channel; false when no channel is joined or the send fails. */
    suspend fun sendChannelMessage(msg: RtmMsg<*>): Boolean {
        val joined = channel ?: return false
        val message = rtmClient.createMessage(JsonUtils.gson.toJson(msg))
        return suspendCoroutine { cont -> joined.sendMessage(message, ChannelSendCallback(cont, 1) as ResultCallback<Void>) }
    }

    /** Logs [user] in with the RTM token the backend gave; the result is whether the login succeeded. */
    suspend fun loginRtm(user: ProfileUser): Boolean {
        // Each callback resumes exactly once, with true or false, and the outcome is stored in
        // loggedIn before it is returned.
        loggedIn = suspendCoroutine { cont ->
            rtmClient.login(user.rtmToken, user.guid, object : ResultCallback<Void?> {
                override fun onSuccess(result: Void?) = cont.resume(true)
                override fun onFailure(errorInfo: ErrorInfo?) = cont.resume(false)
            })
        }
        return loggedIn
    }
}
