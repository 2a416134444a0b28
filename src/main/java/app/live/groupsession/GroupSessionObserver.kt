/*
 * Reacts to three kinds of fragment data chosen by event: 0 takes a list of slot hosts, 1 takes an
 * RTC host update, and others take the room UI state. Values arrive untyped and are cast per
 * event, so a value of the wrong type throws ClassCastException.
 */
package app.live.groupsession

import android.view.View
import app.live.slots.LiveSlotsAdapter
import app.live.room.value
import com.drake.brv.setDifferModels
import app.live3.JoinedUiState
import app.live3.RoomUiState
import rtc.event.RtcHostUpdateEvent
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment

class GroupSessionObserver(private val fragment: LiveGroupSessionFragment,private val event: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(event){
            0 -> {
                val value = value as List<SlotsHost>
                val adapter = fragment.messageAdapter.value
                // The adapter's slots keep every host, while the shown differ models leave out the
                // main host; slots 3, 7, 9 with host 7 show 3 and 9.
                adapter.slots.clear()
                adapter.slots.addAll(value)
                // Without a view model or host slot the id falls back to -1, so only a slot with
                // id -1 would be dropped.
                val hostId = LiveSlotsAdapter.getMainViewModel()?.hostSlot?.value?.id ?: -1
                val sortedList = adapter.slots
                    .filterNot { it.id == hostId }

                adapter.setDifferModels(sortedList, true, null)
            }
            1 -> {
                val value = value as RtcHostUpdateEvent
                val adapter = fragment.messageAdapter.value
            }
            else -> {
                val value = value as RoomUiState
                // Only the joined state binds the broadcast; sessionId takes the scheduled time,
                // which feeds the elapsed-time flow, and sessionStartTime adds the duration, so
                // 1000 plus 600 gives 1600.
                if (value == JoinedUiState) {
                        fragment.binding!!.setBroadcast(fragment.roomState.currentBroadcast)
                        fragment.roomState.currentBroadcast?.let {
                            fragment.sessionId = it.scheduledTime
                            fragment.sessionStartTime = fragment.sessionId + it.duration
                            fragment.binding!!.countdownTimer.visibility = View.VISIBLE
                        }
                }
            }
        }

    }
}
