// Stand-in for the Agora RTM 1.x SDK (a device/network SDK), which no registry serves here: only the members this app calls.
package io.agora.rtm;

/** A text message of a channel. */
public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() { return text; }
}
