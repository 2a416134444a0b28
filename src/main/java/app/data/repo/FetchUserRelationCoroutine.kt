/*
 * Sends a SetFollowState request for the user and flag through the friendship repository.
 */
package app.data.repo

import app.network.api.SetFollowState

suspend fun FetchUserRelationCoroutine(service: FriendshipViewModel, userId: String, flag: Boolean) =
    service.userRepository.execute(SetFollowState(service.userRepository, userId, flag))
