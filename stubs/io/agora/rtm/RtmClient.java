// Stand-in for the Agora RTM 1.x SDK (a device/network SDK), which no registry serves here: only the members this app calls.
package io.agora.rtm;

import android.content.Context;

/** A messaging client with no server behind it: login and logout succeed at once. */
public class RtmClient {
    private String userId;

    public static RtmClient createInstance(Context context, String appId) {
        return new RtmClient();
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        // Runs inside login here; the SDK calls back later, from its own thread.
        if (callback != null) callback.onSuccess(null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(channelId, listener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void logout(ResultCallback<Void> callback) {
        userId = null;
        if (callback != null) callback.onSuccess(null);
    }
}
