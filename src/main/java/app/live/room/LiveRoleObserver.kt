/*
 * LiveData whose setValue behaviour is chosen by kind. Kind 0 marks host slots, the host slot and
 * the own user online or offline from the RTC ids, then emits the event. Kind 1 emits participants
 * and clears the host slot when there are none. Kind 2 emits a live state only when it changes,
 * then resets the live. The first constructor always creates kind 0 with an initial event. The
 * second accepts any kind.
 */
package app.live.room

import androidx.lifecycle.MutableLiveData
import rtc.event.RtcHostUpdateEvent
import app.profile.ui.UserSession

class LiveRoleObserver : MutableLiveData<Any?> {

    // 0: onlineRtcSet
    // 1: participants
    // 2: liveState
    private val kind: Int
    private val room: LiveRoomViewModel

    /**
     * The initial event is passed to the superclass directly, so online flags are not applied
     * until the next setValue.
     */
    constructor(room: LiveRoomViewModel, default: RtcHostUpdateEvent) : super(default) {
        this.kind = 0
        this.room = room
    }

    constructor(room: LiveRoomViewModel, kind: Int) : super() {
        this.kind = kind
        this.room = room
        // the live state starts without a value, the others with an empty list
        if (kind != 2) {
            // super.setValue seeds the empty list without running the overridden logic below.
            super.setValue(emptyList<Any>())
        }
    }

    override fun setValue(value: Any?) {
        when(kind) {
            0 -> {
                // 根据rtc在线更新主持人位置信息
                val event = value as RtcHostUpdateEvent?
                val onlineRtcSet = event?.currentIds ?: emptySet()

                // A null event yields an empty set, so every slot and the own user are marked
                // offline.
                timber.log.Timber.d("onlineRtcSet=$onlineRtcSet")
                // 更新主持人
                val room = room
                val hosts = room.slotsLive.value
                // A null slot list is skipped; only the host slot and the own user are updated
                // then.
                hosts?.forEach { it.updateRtcOnline(onlineRtcSet.contains(it.id)) }
                room.hostSlot.value?.run {
                    this.updateRtcOnline(onlineRtcSet.contains(id))
                }
                // 更新自己
                room.myself.updateRtcOnline(onlineRtcSet.contains(UserSession.userId))
                // 发送更新
                super.setValue(event)
            }
            1 -> {
                // 直播参与人
                val participants = value as List<*>?
                super.setValue(participants)

                // Null or empty participants clear the host slot after the value is emitted.
                if (participants.isNullOrEmpty()) {
                    room.hostSlot.update(null)
                }
            }
            else -> {
                // 直播状态
                val liveState = value

                timber.log.Timber.i("liveState=$liveState")
                // Equal states are ignored, so resetLive runs once per actual change.
                if (liveState != this.value) {
                    super.setValue(liveState)
                    LiveRoomViewModel.resetLive(room)
                }
            }
        }
    }
}
