/*
 * A suspending job that sends a question and tarotStr to askTarot and returns TarotResultResponse.
 */
package app.astrology

import app.network.toJsonRequestBody

class TarotReadingRequestJob(
    private val repository: TarotApiRepository,
    private val question: String,
    private val tarotStr: String,
) : suspend () -> TarotResultResponse {

    override suspend fun invoke() = repository.tarotApi().askTarot(
        mapOf("question" to question, "tarot_str" to tarotStr).toJsonRequestBody()
    )

}
