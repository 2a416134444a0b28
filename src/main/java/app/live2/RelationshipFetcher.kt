/*
 * Marks loading, fetches the relationship to the user from the repository, passes any relationship
 * value to the callback, then clears loading.
 */
package app.live2

import com.dormeren.app.ui.profile.entity.SimpleUser
import app.data.repo.FriendshipViewModel
import androidx.compose.runtime.MutableState

private class RelationshipFetcher(
    private val relationRepository: FriendshipViewModel,
    private val user: SimpleUser,
    private val following: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val callback: (Int) -> Unit,
) {

    suspend fun fetch() {
        loadingState.value = true

        val result =
            relationRepository.fetchRelationship(user.guid, !following)

        // A null result or null relationShip skips the callback; the loading flag is still cleared
        // below.
        result?.relationShip?.let { relationShip ->
            callback(relationShip)
        }

        loadingState.value = false
    }
}
