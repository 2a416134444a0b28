/*
 * Acts as a one-argument callback for a live chat fragment, where kind picks how the incoming
 * value is cast and applied to the room binding: mic requests, room updates, a joined-state tip,
 * or a horizontal offset. Every branch ends by returning Unit, and a value of the wrong type for
 * its kind throws a cast exception.
 */
package app.lambda

import androidx.lifecycle.lifecycleScope
import app.base.Resource
import app.databinding.LiveRoomBindingBase
import app.live3.AudienceRole
import app.live3.HostRole
import app.live3.JoinedUiState
import app.live3.RoomUiState
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.entity.RoomUpdate
import kotlinx.coroutines.launch

class LiveChatObserver (
        val fragment: LiveChatFragment,
        val kind: Int
) : (Any?) -> Any {

    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val requests = value as RtmEventMicRequests
                (fragment.binding!! as LiveRoomBindingBase).setMicRequests(requests)
            }
            1 -> {
                // A resource with no data is ignored, and the binding keeps its previous room.
                val room = (value as Resource<*>).data as RoomUpdate?
                if (room != null) {
                    (fragment.binding!! as LiveRoomBindingBase).setRoomUpdate(room)

                    // Hosts skip the input clearing below; only other roles are affected.
                    if (fragment.roomState.roleLive.value != HostRole.HOST) {
                        // Barrage mode 3: clear a focused input and hide the keyboard.
                        if (room.barrageModel == 3) {
                            if ((fragment.binding!! as LiveRoomBindingBase).subtitleText.isFocused) {
                                (fragment.binding!! as LiveRoomBindingBase).subtitleText.setText("")
                                fragment.hideSoftInput()
                            }
                        }
                    }
                }
            }
            2 -> {
                val uiState = value as RoomUiState

                if (uiState == JoinedUiState) {
                    if (fragment.roomState.roleLive.value == AudienceRole.AUDIENCE) {
                        // The tip runs in the fragment's lifecycle scope, so it is cancelled once
                        // that lifecycle is destroyed.
                        fragment.lifecycleScope.launch {
                            showMicTip(fragment)
                        }
                    }
                }
            }
            else -> {
                val popX = value as Float
                // The value is a fraction of the screen width. For example, 0.5 with a width of
                // 1080 shifts the root 540 pixels.
                val parentWidth = (fragment.screenWidth.value as Int).toFloat()
                (fragment.binding!! as LiveRoomBindingBase).rootLayout.translationX = popX * parentWidth
            }
        }
        return Unit
    }
}
