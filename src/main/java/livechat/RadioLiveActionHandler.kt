package livechat

import android.os.Bundle
import app.databinding.LiveBroadcastBinding2
import app.format.NumberUtils
import app.live3.JoinedUiState
import app.live3.RoleType
import app.live3.RoomUiState
import com.dormeren.app.R
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import kotlin.math.min

/**
 * Routes observed live room values to the fragment's binding and chat area.
 *
 * Actions:
 *  - Type 0 → Mic request event (only checks the binding)
 *  - Type 1 → Count update shown in compact number format
 *  - Type 2 → Room state; once joined, adds the chat fragment and records the live start time
 *  - else   → Role type change (only checks the binding)
 */
class RadioLiveActionHandler(
    val fragment: RadioLiveStateFragment,
    val dispatchType: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (dispatchType) {
            0 -> {
                // The unchecked casts assume each dispatch type is wired to a source of the
                // matching value type. A mismatch throws ClassCastException.
                val event = value as RtmEventMicRequests
                (fragment.binding!! as LiveBroadcastBinding2)
            }
            1 -> {
                // The count is widened to Long for the compact formatter and is shown in the
                // hostName view.
                val count = value as Int
                (fragment.binding!! as LiveBroadcastBinding2).hostName.text = NumberUtils.formatCompact(count.toLong())
            }
            2 -> {
                val state = value as RoomUiState
                // Only the Joined state triggers setup. Other room states are ignored.
                if (state == JoinedUiState) {
                    val fm = fragment.childFragmentManager
                    if (!fm.isDestroyed) {
                        // The tag check keeps repeated Joined emissions from adding a second chat
                        // fragment.
                        val existing = fm.findFragmentByTag("live_chat_fragment")
                        if (existing != null) {
                            existing as? RadioLiveChatFragment
                        } else {
                            val bundle = Bundle()
                            val chatFragment = RadioLiveChatFragment()
                            chatFragment.arguments = bundle
                            // commitNow adds the chat fragment before the binding update that
                            // follows.
                            fm.beginTransaction().add(R.id.chat_area, chatFragment, "live_chat_fragment").commitNow()
                        }
                    }
                    (fragment.binding!! as LiveBroadcastBinding2).setBroadcast(fragment.viewModel.currentBroadcast)

                    // Start time is in epoch seconds. A missing or non-positive value falls back
                    // to now, so elapsed time starts from zero.
                    val liveStartTime = fragment.viewModel.currentBroadcast?.liveStartTime ?: 0L
                    fragment.startTime = if (liveStartTime > 0) {
                        // Capping at now keeps a start time in the future from giving negative
                        // elapsed time. For example, a start of now+30 becomes now.
                        min(liveStartTime, System.currentTimeMillis() / 1000)
                    } else {
                        System.currentTimeMillis() / 1000
                    }
                }
            }
            else -> {
                val roleType = value as RoleType
                (fragment.binding!! as LiveBroadcastBinding2)
            }
        }
    }
}
