/*
 * A suspending job that calls getChartV1, sending partner and query ids as one JSON body.
 */
package app.astrology

import app.network.toJsonRequestBody

class QueryRequestJob(
    private val holder: PredictionsServiceHolder,
    private val partnerId: String,
    private val queryId: String
) : suspend () -> QueryChartResponse {

    override suspend fun invoke() = holder.getApi().getChartV1(
        mapOf("partner_id" to partnerId, "query_id" to queryId).toJsonRequestBody()
    )

}
