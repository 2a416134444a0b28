/*
 * Runs fetchExchangeMall through the owner's repository.request, reading exchangeApi.value only
 * when invoked.
 */
package app.ralnoza

class FetchRalnoZaLambda(
    private val owner: RalnoZaViewModel
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val repository = owner.repository
        return repository.request { repository.exchangeApi.value.fetchExchangeMall() }
    }
}
