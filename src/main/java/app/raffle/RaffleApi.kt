/*
 * The Retrofit service behind RaffleServiceHolder; each request class in this package wraps one of
 * these calls with the body it builds.
 */
package app.raffle

import com.dormeren.app.ui.live.luckyDraw.entity.CurrentLuckyDraw
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The live room's lucky-draw (raffle) calls; each is a POST with a JSON body. */
interface RaffleApi {

    /**
     * Returns the same CurrentLuckyDraw shape as detail, but the draw is chosen by the body's
     * channel rather than by a draw id.
     */
    @POST("raffle/current")
    suspend fun current(@Body body: RequestBody): HttpResult<CurrentLuckyDraw>

    @POST("raffle/join")
    suspend fun join(@Body body: RequestBody): HttpResult<Any>

    @POST("raffle/complete-task")
    suspend fun completeTask(@Body body: RequestBody): HttpResult<Any>

    @POST("raffle/my-reward")
    suspend fun myReward(@Body body: RequestBody): HttpResult<LuckyDrawMyReward>

    @POST("raffle/detail")
    suspend fun detail(@Body body: RequestBody): HttpResult<CurrentLuckyDraw>

    @POST("raffle/confirm")
    suspend fun confirm(@Body body: RequestBody): HttpResult<Any>

    @POST("raffle/claim-reward")
    suspend fun claimReward(@Body body: RequestBody): HttpResult<Any>
}
