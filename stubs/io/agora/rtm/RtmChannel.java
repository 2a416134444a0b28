// Stand-in for the Agora RTM 1.x SDK (a device/network SDK), which no registry serves here: only the members this app calls.
package io.agora.rtm;

/** A channel with no server behind it: join, leave and send succeed at once, and no other member sends. */
public class RtmChannel {
    private final String id;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(String id, RtmChannelListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public String getId() { return id; }

    public void join(ResultCallback<Void> callback) {
        joined = true;
        if (callback != null) callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        joined = false;
        if (callback != null) callback.onSuccess(null);
    }

    /** Sending needs a joined channel; a channel's own messages are not delivered back to the sender. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (callback == null) return;
        if (joined) callback.onSuccess(null);
        else callback.onFailure(new ErrorInfo(NOT_JOINED, "channel not joined"));
    }

    public void release() {
        joined = false;
    }

    static final int NOT_JOINED = 5;
}
