// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.openim.android.sdk.models.ConversationInfo;
import java.util.List;

/** Hands what the SDK core reports to the app's listener. */
public class _ConversationListener {
    private final OnConversationListener listener;

    public _ConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    public static void g(_ConversationListener self, String value) {
        self.listener.onConversationChanged(new Gson().fromJson(value, new TypeToken<List<ConversationInfo>>() {}.getType()));
    }
}
