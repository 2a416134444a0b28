/*
 * Fetches user records for one guid by submitting a user_ids list holding only that id through the
 * friendship view model's user repository. The raw HTTP result is returned as is.
 */
package app.live2

import app.data.repo.FriendshipViewModel
import app.network.api.SubmitMap

class UserIdsRequestCoroutine(
    private val viewModel: FriendshipViewModel,
    private val guid: String
) {
    suspend operator fun invoke(): com.helper.base.network.HttpResult<List<com.dormeren.app.ui.profile.entity.SimpleUser>> {
        val userIds = listOf(guid)
        val userRepository = viewModel.userRepository
        return userRepository.submit(SubmitMap(userRepository, mapOf("user_ids" to userIds)))
    }
}
