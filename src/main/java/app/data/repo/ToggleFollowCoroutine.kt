/*
 * Flips whether the signed-in user follows another user. It posts the opposite of the current
 * follow action on the IO dispatcher. On success it moves the signed-in user's following count and
 * the target's follower count by one, and sets the target's relation. On failure it shows the
 * error message.
 */
package app.data.repo

import app.network.api.SendRequestMap
import app.profile.ui.UserSession
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ToggleFollowCoroutine(service: FriendshipViewModel, user: BaseUserInfo) {
    val wasFollowing = user.hasFollowHim
    val action = if (wasFollowing) 1 else 0

    service.setLoading(true)

    val result = withContext(Dispatchers.IO) {
        service.userRepository.execute(
            SendRequestMap(
                service.userRepository,
                mapOf("follow_user_id" to user.guid, "action" to (if (wasFollowing) 0 else 1)),
            )
        )
    }

    when {
        result.resultOk() -> {
            UserSession.getCurrentUser()?.let {
                it.followingNumber += if (wasFollowing) -1 else 1
            }

            // xor 1 gives the new relation: an unfollowed user (action 1) becomes 0, and a newly
            // followed one becomes 1.
            user.relationStatus = action xor 1
            user.followerNumber += if (wasFollowing) -1 else 1
            // Keeps the follower count from going below zero after an unfollow.
            if(user.followerNumber<0){
                user.followerNumber = 0
            }
            user.notifyPropertyChanged(55)
            service.setLoading(false)
        }
        else -> service.showError(result.message)
    }
}
