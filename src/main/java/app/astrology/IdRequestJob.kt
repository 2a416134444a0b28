/*
 * A suspending job that calls deletePartner with a JSON body holding only the given id.
 */
package app.astrology

import app.network.toJsonRequestBody

class IdRequestJob(
    private val holder: AlleriaServiceHolder,
    private val id: String
) : suspend () -> CommonStringResponse {

    override suspend fun invoke() = holder.getApi().deletePartner(
        mapOf("id" to id).toJsonRequestBody()
    )

}
