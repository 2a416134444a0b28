/*
 * Builds the explicit intent that opens a group session's detail screen for one channel.
 */
package app.swipe

import android.content.Context
import android.content.Intent
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity

// createGroupSessionIntent, moved out of this package's large Compose file (can't compile whole).

/**
 * The channel id is stored under "kChannelId"; the detail activity must read the same key.
 */
fun createGroupSessionIntent(
    from: Context, channelId: String,
): Intent {
    val intent = Intent(from, GroupSessionDetailActivity::class.java)
    intent.putExtra(
        "kChannelId", channelId
    )
    // The intent is returned unstarted; the caller starts it and adds any flags it needs.
    return intent
}
