/*
 * Sends a SendMapPost request built from a query map through the friendship view model's user
 * repository.
 */
package app.data.repo

import app.network.api.SendMapPost

suspend fun FetchSearchCoroutine(service: FriendshipViewModel, type: Int, queryId: String, sinceId: String?) =
    service.userRepository.execute(
        SendMapPost(
            service.userRepository,
            if (type == 0) mapOf(
                "query_id" to queryId,
                "since_id" to (sinceId ?: ""),
            ) else mapOf(
                "query_id" to queryId,
                "action" to type,
                "since_id" to (sinceId ?: ""),
            )
        )
    )
