/*
 * A Retrofit interface with one suspend POST to astro/get-chart-v1. The caller builds the JSON
 * body, and the reply wraps a Chart.
 */
package app.prediction

import com.dormeren.app.ui.predictions.entity.Chart
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The natal chart of the signed-in user, another user (query_id) or a partner (partner_id). */
interface ChartApi {
    @POST("astro/get-chart-v1")
    suspend fun getChart(@Body body: RequestBody): HttpResult<Chart>
}
