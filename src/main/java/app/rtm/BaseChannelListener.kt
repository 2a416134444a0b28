/*
 * Base class that RtmManager calls once for each parsed message of the joined channel.
 */
package app.rtm

import app.format.JsonUtils
import com.dormeren.app.feat.agora.entity.RtmMsg
import io.agora.rtm.RtmChannelMember

/**
 * Receives the messages of the joined RTM channel. [onRtmMessage] gets the parsed message and its
 * raw text; by default it hands the op and the body, as JSON text, to [onOpMessage].
 */
open class BaseChannelListener {
    /** The channel whose messages this listener receives. */
    @JvmField
    var channelId: String = ""

    open fun onRtmMessage(rtmMsg: RtmMsg<*>, rawText: String?, fromMember: RtmChannelMember) {
        val body = rtmMsg.body
        // A null body becomes an empty string, so onOpMessage always receives non-null text.
        onOpMessage(rtmMsg.op, if (body == null) "" else JsonUtils.gson.toJson(body), fromMember)
    }

    /**
     * Empty by default; a subclass overrides whichever of the two hooks it needs.
     */
    open fun onOpMessage(op: Int, realContent: String, fromMember: RtmChannelMember) {}
}
