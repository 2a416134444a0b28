/*
 * A suspending job that fetches getHoroscopes for one partner, with the Int type and partner id in
 * the body.
 */
package app.astrology

import app.network.toJsonRequestBody

class PartnerAstroRequestJob(
    private val holder: PredictionsServiceHolder,
    private val type: Int,
    private val partnerId: String
) : suspend () -> AstroInfoNumber2ArrayResponse {

    override suspend fun invoke() = holder.getApi().getHoroscopes(
        mapOf("type" to type, "partner_id" to partnerId).toJsonRequestBody()
    )

}
