/*
 * Handles a tap on a broadcast: when its liveState is 0 and the signed-in user's guid matches its
 * hostGuid, it starts the group session screen for that channel through an intent; otherwise it
 * asks the view model to open the live room for the channel.
 */
package app.live.ui

import android.content.Context
import app.live.room.LiveBroadcastViewModel
import app.profile.ui.UserSession
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import app.swipe.createGroupSessionIntent

class BroadcastClickAction(private val context: Context, private val liveVM: LiveBroadcastViewModel, private val mode: Int
) : (SimpleBroadcast) -> Unit {

    override fun invoke(live: SimpleBroadcast) {
        when (mode) {
            0 -> {
                // Mode 0 and every other mode apply this same check, so mode does not change the
                // outcome.
                if (live.liveState == 0 && live.hostGuid == UserSession.userGuid) {
                    context.startActivity(
                        createGroupSessionIntent(
                            context, live.channelId
                        )
                    )
                } else {
                    // Any liveState other than 0, or a user who is not the host, lands here.
                    liveVM.goLiveRoom(live.channelId)
                }
            }

            else -> {
                if (live.liveState == 0 && live.hostGuid == UserSession.userGuid) {
                    context.startActivity(
                        createGroupSessionIntent(
                            context, live.channelId
                        )
                    )
                } else {
                    liveVM.goLiveRoom(live.channelId)
                }
            }
        }
    }
}
