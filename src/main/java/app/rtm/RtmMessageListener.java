/*
 * Callback type held in RtmManager's messageListeners and pendingListeners lists.
 */
package app.rtm;

import com.dormeren.app.feat.agora.entity.RtmMsg;

/**
 * Receives one RtmMsg together with the channel id it belongs to.
 */
public interface RtmMessageListener {
    void onRtmMessage(RtmMsg<?> msg, String channelId);
}
