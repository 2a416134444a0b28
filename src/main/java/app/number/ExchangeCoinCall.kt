/*
 * Wraps the number in a JSON body and sends it through the repository's getNumber API call when
 * invoked.
 */
package app.number

import app.network.ApiRequests

class ExchangeCoinCall(
    private val repository: PayMethodRepository,
    private val number: Int?,
) {
    suspend operator fun invoke() = repository.api.getNumber(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "number" to number,
            )
        )
    )
}
