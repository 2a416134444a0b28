/*
 * A suspending job that calls buyAlleria with a JSON body whose only key is num.
 */
package app.astrology

import app.network.toJsonRequestBody

class NumberRequestJob(
    private val holder: AlleriaServiceHolder,
    private val number: Int
) : suspend () -> AlleriaNumberResponse {

    override suspend fun invoke() = holder.getApi().buyAlleria(
        mapOf("num" to number).toJsonRequestBody()
    )

}
