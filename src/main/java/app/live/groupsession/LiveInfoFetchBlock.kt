/*
 * Delegates to LiveInfoFetcher for the channel id and returns its HTTP result unchanged.
 */
package app.live.groupsession

import com.helper.base.network.HttpResult

suspend fun GroupSessionViewModel.LiveInfoFetchBlock(viewModel: GroupSessionViewModel, channelId: String) : HttpResult<*> {
    return LiveInfoFetcher(channelId)
}
