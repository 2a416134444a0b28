/*
 * Applies a value pushed to the radio chat fragment to its bound views, with kind telling what the
 * value holds.
 */
package livechat

import app.live3.HostRole
import app.base.Resource
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.entity.RoomUpdate
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment
import keyboard.hideKeyboard

class RadioLiveChatCallback(
    private val fragment: RadioLiveChatFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The value is a fraction of the screen width; 0.5 on a 1080-pixel-wide screen moves
            // the layout 540 pixels.
            0 -> fragment.binding.rootLayout.translationX = (value as Float) * fragment.screenWidth.toFloat()
            1 -> fragment.binding.setMicRequests(value as RtmEventMicRequests)
            else -> ((value as Resource<*>).data as RoomUpdate?)?.let { roomUpdate ->
                fragment.binding.setRoomUpdate(roomUpdate)
                // For anyone but the host, when barrageModel is 3, text being typed in the focused
                // title field is cleared and the keyboard closes.
                if (fragment.roomState.roleLive.value != HostRole.HOST && roomUpdate.barrageModel == 3) {
                    if (fragment.binding.titleText.isFocused) {
                        fragment.binding.titleText.setText("")
                        fragment.requireActivity().hideKeyboard()
                    }
                }
            }
        }
    }
}
