/*
 * Runs a FetchOne request on the friendship view model's repository.
 */
package app.data.repo

import app.network.api.FetchOne

suspend fun FetchCurrentUserCoroutine(service: FriendshipViewModel) =
    service.userRepository.execute(FetchOne(service.userRepository))
