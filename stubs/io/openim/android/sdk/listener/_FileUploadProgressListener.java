// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

/** Hands what the SDK core reports to the app's listener. */
public class _FileUploadProgressListener {
    private final OnBase<String> listener;

    public _FileUploadProgressListener(OnBase<String> listener) {
        this.listener = listener;
    }

    public static void b(_FileUploadProgressListener self, String value) {
        self.listener.onSuccess(value);
    }
}
