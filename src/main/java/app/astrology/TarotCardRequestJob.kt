/*
 * A suspending job that asks getTarotCardMeaning for one card, sending its id under tarot_id.
 */
package app.astrology

import app.network.toJsonRequestBody

class TarotCardRequestJob(
    private val repository: TarotApiRepository,
    private val tarotId: String,
) : suspend () -> TarotCardResultResponse {

    override suspend fun invoke() = repository.tarotApi().getTarotCardMeaning(
        mapOf("tarot_id" to tarotId).toJsonRequestBody()
    )

}
