// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

/** Hands what the SDK core reports to the app's listener. */
public class _ConnListener {
    private final OnConnListener listener;

    public _ConnListener(OnConnListener listener) {
        this.listener = listener;
    }

    public static void a(_ConnListener self, String value) {
        self.listener.onConnectFailed(0, value);
    }
}
