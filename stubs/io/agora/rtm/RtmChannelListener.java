// Stand-in for the Agora RTM 1.x SDK (a device/network SDK), which no registry serves here: only the members this app calls.
package io.agora.rtm;

/** Told of the messages other members send to a joined channel. */
public interface RtmChannelListener {
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);
}
