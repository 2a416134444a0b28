// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.utils;

import io.openim.android.sdk.listener.OnBase;
import java.util.List;

/** Hands a result the SDK core reports to the app's callback. */
public final class CommonUtil {
    private CommonUtil() {}

    @SuppressWarnings("unchecked")
    public static void c(OnBase<?> callback, Object data) {
        ((OnBase<Object>) callback).onSuccess(data);
    }

    @SuppressWarnings("unchecked")
    public static void d(OnBase<?> callback, List<?> data) {
        ((OnBase<Object>) callback).onSuccess(data);
    }

    @SuppressWarnings("unchecked")
    public static void e(OnBase<?> callback, String data) {
        ((OnBase<Object>) callback).onSuccess(data);
    }
}
