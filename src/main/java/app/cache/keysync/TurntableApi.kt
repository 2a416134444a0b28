package app.cache.keysync

import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.helper.base.network.HttpResult
import retrofit2.http.POST

/** The lucky wheel call KeySyncContinuation makes: sharing the wheel gives a round to show. */
interface TurntableApi {
    @POST("turntable/share-turntable")
    suspend fun shareTurntable(): HttpResult<LuckyWheelResult>
}
