/*
 * Runs a channel reload request for the channel id through the view model's live-info repository
 * and returns the HTTP result.
 */
package app.live.groupsession

import app.live.network.ReloadChannel
import com.helper.base.network.HttpResult

suspend fun GroupSessionViewModel.LiveInfoFetcher(channelId: String): HttpResult<*> {
    return liveInfoRepository.execute(ReloadChannel(liveInfoRepository, channelId)::execute)
}
