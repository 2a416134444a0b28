/*
 * Processes a healer page response. It drops the current user's own entry and runs the remaining
 * healers through filterFollowedHealerIds against the selected experts. It then updates the
 * loading, keyword and load-more state on the view model.
 */
package app.elrotro

import app.profile.ui.UserSession
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.healer.entity.Healer
import com.helper.base.network.HttpResult
import util.filterFollowedHealerIds
import java.util.ArrayList

internal class HealerListProcessor(
    private val result: HttpResult<DataPager<Healer>>,
    private val viewModel: HealerExpertViewModel,
) {
    fun run() {
        result.data?.list?.filterTo(ArrayList()) {
            it.guid != UserSession.currentUserGuid()
        }?.let { list ->
            filterFollowedHealerIds(
                viewModel.selectedExperts,
                list,
                -1,
                idSelector = { it.guid })
        }
        // The loading flag is cleared here only when there is no search keyword; during a search
        // it is left unchanged.
        if (viewModel.searchKeyword.isNullOrEmpty()) {
            viewModel.isLoading.setValue(false)
        }

        viewModel.updateKeyword(
            result.data?.sinceId,
        )
        viewModel.canLoadMore.setValue(false)
    }
}
