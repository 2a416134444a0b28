/*
 * Sends a SetBlockState request for the user and flag through the friendship repository.
 */
package app.data.repo

import app.network.api.SetBlockState

suspend fun FetchUserInfoCoroutine(service: FriendshipViewModel, userId: String, flag: Boolean) =
    service.userRepository.execute(SetBlockState(service.userRepository, userId, flag))
