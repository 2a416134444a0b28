// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback {
    default void onError(int code, String error) {}

    default void onProgress(long progress) {}

    default void onSuccess(Message message) {}
}
