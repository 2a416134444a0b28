/*
 * Retrofit service for the lucky wheel: two suspend POST calls without a body, each returning an
 * HttpResult. One shares the wheel and one reads it.
 */
package app.cache.keysync

import app.luckywheel.TurntableTaskEntity
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.helper.base.network.HttpResult
import retrofit2.http.POST

/**
 * The lucky wheel calls: sharing the wheel gives a round to show (KeySyncContinuation); the wheel's
 * prizes and spins left (TurntableApiHolder.fetchLuckyWheel).
 */
interface TurntableApi {
    @POST("turntable/share-turntable")
    suspend fun shareTurntable(): HttpResult<LuckyWheelResult>

    @POST("turntable/get-turntable")
    suspend fun getTurntable(): HttpResult<TurntableTaskEntity>
}
