/*
 * Queries channel info by id through the edit view model's repository.
 */
package app.live.room

import com.helper.base.network.ApiResult

internal suspend fun LiveEditViewModel.doCheckChannelInfo(channelId: String): ApiResult {
    return liveRepository.getChannelInfo(channelId)
}
