// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

import java.util.List;

/** Hands what the SDK core reports to the app's listener. */
public class _MessageKvInfoListener {
    private final OnBase<List<?>> listener;

    public _MessageKvInfoListener(OnBase<List<?>> listener) {
        this.listener = listener;
    }

    public static void a(_MessageKvInfoListener self, List<?> value) {
        self.listener.onSuccess(value);
    }
}
