/*
 * Reacts to observed live-room values for the video state fragment, with type picking the handler:
 * 1 shows a compact-formatted number in hostName, 2 sets up the joined room, and 0 and other types
 * only cast the value and binding. The type-2 path attaches the chat fragment once and records
 * startTimeSeconds, which elapsedTimeEmit later subtracts from the current time.
 */
package app.live.controls

import android.os.Bundle
import com.dormeren.app.R
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import app.databinding.LiveBroadcastBinding2
import kotlin.math.min
import app.format.NumberUtils
import app.live3.JoinedUiState
import app.live3.RoleType
import app.live3.RoomUiState

class VideoLiveStateCallback(private val fragment: VideoLiveStateFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (this.type) {
            0 -> {
                // These casts throw ClassCastException if the value or binding has the wrong type;
                // that check is all this branch does.
                it as RtmEventMicRequests
                // Only requires the binding to be present
                this.fragment.binding as LiveBroadcastBinding2
                Unit
            }
            1 -> (this.fragment.binding as LiveBroadcastBinding2).hostName.setText(with(NumberUtils) { (it as Int).toLong().formatCompact() })
            2 -> {
                if ((it as RoomUiState) == JoinedUiState) {
                    val fragmentManager = this.fragment.childFragmentManager
                    val chatArea = R.id.chat_area
                    if (!fragmentManager.isDestroyed) {
                        // Looking up the chat fragment by tag means repeated JoinedUiState values
                        // add it to chat_area only once; commitAllowingStateLoss lets the add run
                        // even after state is saved.
                        val existing = fragmentManager.findFragmentByTag("live_chat_fragment")
                        if (existing != null) {
                            existing as? LiveChatFragment
                        } else {
                            val chatFragment = LiveChatFragment().apply {
                                arguments = Bundle()
                            }
                            val transaction = fragmentManager.beginTransaction()
                            transaction.add(chatArea, chatFragment, "live_chat_fragment")
                            transaction.disallowAddToBackStack()
                            transaction.commitAllowingStateLoss()
                        }
                    }

                    (this.fragment.binding as LiveBroadcastBinding2).broadcast = this.fragment.roomState.currentBroadcast
                    val l = this.fragment.roomState.currentBroadcast?.liveStartTime ?: 0L
                    // A missing or non-positive liveStartTime falls back to now, and a future one
                    // is clamped to now, so the first elapsed value is never negative: start 1000
                    // with now 900 stores 900.
                    this.fragment.startTimeSeconds = if (l <= 0L) System.currentTimeMillis() / 1000L else min(l, System.currentTimeMillis() / 1000L)
                }
                Unit
            }
            else -> {
                it as RoleType
                // Only requires the binding to be present
                this.fragment.binding as LiveBroadcastBinding2
                Unit
            }
        }
    }
}
