// Stand-in for the Agora RTM 1.x SDK (a device/network SDK), which no registry serves here: only the members this app calls.
package io.agora.rtm;

/** A member of a channel: who joined which channel. */
public class RtmChannelMember {
    private final String userId;
    private final String channelId;

    public RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() { return userId; }

    public String getChannelId() { return channelId; }
}
