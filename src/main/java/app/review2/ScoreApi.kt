/*
 * Retrofit suspend endpoint that posts an empty request and gets the server's StoreReview answer
 * wrapped in HttpResult.
 */
package app.review2

import com.dormeren.app.feat.storeReview.entity.StoreReview
import com.helper.base.network.HttpResult
import retrofit2.http.POST

/** Asks whether the user may be offered the store review prompt. */
interface ScoreApi {
    @POST("user/go-score")
    suspend fun goScore(): HttpResult<StoreReview>
}
