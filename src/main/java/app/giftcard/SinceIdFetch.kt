package app.giftcard

import app.network.ApiRequests

class SinceIdFetch(
    private val service: GiftCardModule,
    private val sinceId: String
) {
    suspend fun execute(): ApiResponse<GiftCardExchangeLogsResponse> {
        // Sends since_id as a single-key JSON body.
        val body = sinceId.let { mapOf("since_id" to it) }
        return service.api.value.redeemGiftCardLog(
            ApiRequests.toJsonRequestBody(
                body
            )
        )
    }
}
