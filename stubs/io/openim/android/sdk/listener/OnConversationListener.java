// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;
import java.util.List;

public interface OnConversationListener {
    default void onConversationChanged(List<ConversationInfo> list) {}

    default void onNewConversation(List<ConversationInfo> list) {}
}
