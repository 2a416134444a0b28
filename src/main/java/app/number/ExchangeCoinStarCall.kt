/*
 * Wraps the number in a JSON body and sends it through the repository's getStarNumber API call
 * when invoked.
 */
package app.number

import app.network.ApiRequests

class ExchangeCoinStarCall(
    private val repository: PayMethodRepository,
    private val number: Int?,
) {
    suspend operator fun invoke() = repository.api.getStarNumber(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "number" to number,
            )
        )
    )
}
