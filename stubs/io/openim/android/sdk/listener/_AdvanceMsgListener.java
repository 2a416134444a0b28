// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

/** Hands what the SDK core reports to the app's listener. */
public class _AdvanceMsgListener {
    private final OnAdvanceMsgListener listener;

    public _AdvanceMsgListener(OnAdvanceMsgListener listener) {
        this.listener = listener;
    }

    public static void d(_AdvanceMsgListener self, RevokedInfo value) {
        self.listener.onRecvMessageRevoked(value);
    }

    public static void e(_AdvanceMsgListener self, String messageJson) {
        self.listener.onRecvNewMessage(new Gson().fromJson(messageJson, Message.class));
    }
}
