/*
 * A Retrofit service whose one call posts partner/list with no body and returns the partners as an
 * HttpResult.
 */
package app.prediction

import com.dormeren.app.ui.predictions.entity.Partner
import com.helper.base.network.HttpResult
import retrofit2.http.POST

/** The partners the signed-in user keeps for readings. */
interface PartnerApi {
    @POST("partner/list")
    suspend fun listPartners(): HttpResult<List<Partner>>
}
