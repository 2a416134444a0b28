/*
 * Wraps the live repository's execute call around a RefreshLiveList request built from liveId and
 * a fixed page size of 20.
 */
package live.feed

import app.live.network.RefreshLiveList
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.LiveListRequest
import com.helper.base.network.HttpResult

/** Requests the broadcast list (page 1, 20 rows) for `liveId`. */
internal class LiveListLoader(
    private val viewModel: LiveViewModel,
    private val liveId: String?,
) {
    /**
     * Callers pass null for the first page, then the last sinceId for later pages.
     */
    suspend fun load(): HttpResult<BroadcastPager> =
        viewModel.liveRepository.execute(
            RefreshLiveList(
                service = viewModel.liveRepository,
                request = LiveListRequest(
                    liveId,
                    pageSize = 20,
                ),
            )::execute,
        )
}
