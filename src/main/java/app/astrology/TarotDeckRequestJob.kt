/*
 * A suspending job that calls suggestTarotQuestions, which takes no arguments.
 */
package app.astrology

class TarotDeckRequestJob(
    private val repository: TarotApiRepository,
) : suspend () -> TarotDeckResultResponse {

    override suspend fun invoke() = repository.tarotApi().suggestTarotQuestions()

}
