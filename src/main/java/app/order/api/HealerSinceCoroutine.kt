package app.order.api

import app.network.ApiRequests

class HealerSinceCoroutine(
    val repository: OrderRepository,
    val healerId: String,
    val beforeOrderId: String
) {
    /**
     * The body has two keys: healer carries healerId, and since_id carries beforeOrderId.
     */
    suspend operator fun invoke() = repository.requireApiService()
        .healerSince(
            ApiRequests.toJsonRequestBody(
                mapOf(
                    "healer" to healerId,
                    "since_id" to beforeOrderId
                )
            )
        )
}
