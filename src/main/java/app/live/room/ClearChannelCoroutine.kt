/*
 * Asks the live repository to clear the broadcast's channel, returning nothing.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.Broadcast

internal suspend fun LiveBroadcastViewModel.doClearChannel(broadcast: Broadcast) {
        liveRepository.clearChannel(broadcast.channelId)
    }
