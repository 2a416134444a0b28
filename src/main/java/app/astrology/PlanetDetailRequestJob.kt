/*
 * A suspending job that calls getHouseReport for one planet of a partner and returns
 * PlanetDetailResponse.
 */
package app.astrology

import app.network.toJsonRequestBody

class PlanetDetailRequestJob(
    private val holder: PredictionsServiceHolder,
    private val partnerId: String,
    private val planet: String
) : suspend () -> PlanetDetailResponse {

    override suspend fun invoke() = holder.getApi().getHouseReport(
        mapOf("partner_id" to partnerId, "planet" to planet).toJsonRequestBody()
    )

}
