/*
 * Merges one page of broadcast results into the view model's list for a live type, clearing that
 * list first when clear is set. Group sessions, video lives and radio lives each keep their own
 * list, filled through ListHelper.insertItems keyed by channelId. Group sessions and video lives
 * also store the response's sinceId, and only group sessions publish a content state; other types
 * are ignored.
 */
package app.elrotro

import app.live3.GroupSessionType
import app.live3.LiveTypeBase
import app.live3.RadioLiveType
import app.live3.VideoLiveType
import state.ContentState
import app.util.ListHelper
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.helper.base.network.HttpResult

internal fun LiveListViewModel.applyResult(res: HttpResult<BroadcastPager>, type: LiveTypeBase, clear: Boolean) {
    val list = res.data?.list
    when (type) {
        GroupSessionType.GROUP_SESSION -> {
            if (clear && !groupSessions.isEmpty()) {
                groupSessions.clear()
            }
            list?.takeIf { it.isNotEmpty() }?.let { items ->
                ListHelper.insertItems(groupSessions, items, -1) { it.channelId }
            }
            // This is set even when the response has no data, so a failed page leaves the cursor
            // null.
            groupSessionSinceId.value = res.data?.sinceId
            // The state is worked out after the merge, so a cleared list with an empty page
            // reports EMPTY.
            groupSessionState.value = groupSessions.run { if (isEmpty()) ContentState.EMPTY else ContentState.CONTENT }
        }

        VideoLiveType.VIDEO_LIVE -> {
            if (clear && !videoLives.isEmpty()) {
                videoLives.clear()
            }
            list?.takeIf { it.isNotEmpty() }?.let { items ->
                ListHelper.insertItems(videoLives, items, -1) { it.channelId }
            }
            videoLiveSinceId.value = res.data?.sinceId
        }

        RadioLiveType.RADIO_LIVE -> {
            if (clear && !radioLives.isEmpty()) {
                radioLives.clear()
            }
            list?.takeIf { it.isNotEmpty() }?.let { items ->
                ListHelper.insertItems(radioLives, items, -1) { it.channelId }
            }
        }

        else -> {}
    }
}
