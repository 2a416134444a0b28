// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

/** Hands what the SDK core reports to the app's listener. */
public class _PutFileCallback {
    private final OnBase<String> listener;

    public _PutFileCallback(OnBase<String> listener) {
        this.listener = listener;
    }

    public static void h(_PutFileCallback self, String value) {
        self.listener.onSuccess(value);
    }
}
