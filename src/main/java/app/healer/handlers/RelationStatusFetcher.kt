/*
 * Calls updateBlacklist on the fragment's relationship view model for the shown user's guid with
 * add and notify set, then copies the returned relationShip into the bound user's relationStatus.
 */
package app.healer.handlers

import app.data.repo.FriendshipViewModel
import app.databinding.UserProfileBinding
import com.dormeren.app.ui.healer.PublicProfileFragment

class RelationStatusFetcher(private val fragment: PublicProfileFragment) {

    suspend operator fun invoke() {
        val result = (fragment.relationshipLazy.value as FriendshipViewModel).updateBlacklist(
            guid = fragment.userGuid,
            add = true,
            notify = true
        )

        // A null result leaves the binding unchanged, and a null user in the binding also skips
        // the assignment.
        if (result != null) {
            val relationship = result.relationShip

            (fragment.binding!! as UserProfileBinding).user?.apply {
                relationStatus = relationship
            }
        }
    }
}
