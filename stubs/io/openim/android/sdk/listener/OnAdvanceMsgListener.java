// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {}

    default void onRecvMessageRevoked(RevokedInfo info) {}
}
