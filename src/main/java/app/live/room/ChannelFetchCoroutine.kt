/*
 * Fetches the channel record for a broadcast by passing its channelId to the live repository.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.Broadcast
import com.helper.base.network.ApiResult

internal suspend fun LiveBroadcastViewModel.doFetchBroadcastChannelInfo(broadcast: Broadcast): ApiResult {
    return liveRepository.fetchChannel(broadcast.channelId)
}
