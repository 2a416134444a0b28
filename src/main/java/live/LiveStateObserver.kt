/*
 * Reacts to live room updates by variant. A joined state fills in the broadcast and the countdown
 * window, a host list assigns the primary and secondary users, and any other value refreshes the
 * start time. The startTime written here is what ElapsedTimeEmitter reads each second.
 */
package live

import android.view.View
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import databinding.LiveOneOnOneBinding
import app.live3.HostRole
import app.live3.JoinedUiState
import app.profile.ui.UserSession

class LiveStateObserver(
    private val fragment: LiveOneOnOneFragment,
    private val variant: Int,
) : (Any?) -> Unit {
    public override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                if (value == JoinedUiState) {
                    (fragment.binding!! as LiveOneOnOneBinding).setBroadcast(fragment.roomState.currentBroadcast)
                    val currentBroadcast = fragment.roomState.currentBroadcast
                    if (currentBroadcast != null) {
                        fragment.startTime = currentBroadcast.scheduledTime
                        // endTime is startTime plus duration; for example, scheduled 1000 with
                        // duration 600 gives 1600, and the countdown only appears when a broadcast
                        // exists.
                        fragment.endTime = fragment.startTime + currentBroadcast.duration
                        (fragment.binding!! as LiveOneOnOneBinding).countdownTimer.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                val hosts = value as List<SlotsHost>
                // the first host that is not the current user
                val host = hosts.firstOrNull { it.id != UserSession.userId }
                // A host sees itself as primary and the other party as secondary, while any other
                // role sees the reverse; host is null when every entry matches the current user.
                if (fragment.roomState.roleLive.value == HostRole.HOST) {
                    (fragment.binding!! as LiveOneOnOneBinding).setPrimaryUser(fragment.roomState.myself)
                    (fragment.binding!! as LiveOneOnOneBinding).setSecondaryUser(host)
                } else {
                    (fragment.binding!! as LiveOneOnOneBinding).setPrimaryUser(host)
                    (fragment.binding!! as LiveOneOnOneBinding).setSecondaryUser(fragment.roomState.myself)
                }
            }

            else -> {
                val currentBroadcast = fragment.roomState.currentBroadcast
                if (currentBroadcast != null) {
                    // A liveStartTime of 0 counts as not started, so the scheduled time is used
                    // instead.
                    fragment.startTime = if (currentBroadcast.liveStartTime == 0L) {
                        currentBroadcast.scheduledTime
                    } else {
                        currentBroadcast.liveStartTime
                    }
                }
            }
        }
    }
}
