/*
 * Reloads the follow list for the fragment's list type and guid. Kind 0 first clears the stored
 * keyword so the reload uses an empty one; any other kind keeps the current keyword.
 */
package app.profile.ui

import com.dormeren.app.ui.profile.FollowListFragment
import com.drake.brv.PageRefreshLayout

class FollowListRefreshLambda(
    private val fragment: FollowListFragment,
    private val kind: Int
) : Function1<PageRefreshLayout, Unit> {
    override fun invoke(page: PageRefreshLayout) {
        when (kind) {
            0 -> {
                fragment.keyword = ""
                fragment.viewModel.loadPage(fragment.listType, fragment.guid, fragment.keyword)
            }
            else -> {
                fragment.viewModel.loadPage(fragment.listType, fragment.guid, fragment.keyword)
            }
        }
    }
}
