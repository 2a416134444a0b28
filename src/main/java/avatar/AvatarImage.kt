package avatar

import androidx.core.os.bundleOf
import com.dormeren.app.ui.profile.FollowListFragment

/** Page factory of the follow screen's pager. */
object AvatarImage {

    /**
     * One page of the follow screen: the list of [type] (0 followers, 1 following) of the user
     * [guid], under the argument keys FollowListFragment reads.
     */
    @JvmStatic
    fun createFollowList(type: Int, guid: String): FollowListFragment =
        FollowListFragment().apply { arguments = bundleOf("type" to type, "guid" to guid) }
}
