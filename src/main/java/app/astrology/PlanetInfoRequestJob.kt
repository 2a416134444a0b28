/*
 * A suspending job that calls getSignReport for one planet of a partner and returns
 * PlanetInfoResponse.
 */
package app.astrology

import app.network.toJsonRequestBody

class PlanetInfoRequestJob(
    private val holder: PredictionsServiceHolder,
    private val partnerId: String,
    private val planet: String
) : suspend () -> PlanetInfoResponse {

    override suspend fun invoke() = holder.getApi().getSignReport(
        mapOf("partner_id" to partnerId, "planet" to planet).toJsonRequestBody()
    )

}
