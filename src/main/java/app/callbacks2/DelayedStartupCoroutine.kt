/*
 * Declares the healer setting check as a Retrofit service, with a suspend call that returns the
 * server's reply.
 */
package app.callbacks2

import app.network.ApiClient
import com.dormeren.app.ui.healer.entity.CheckHealingSetting
import com.dormeren.app.ui.home.MainActivity
import com.helper.base.network.HttpResult
import retrofit2.http.POST

/** Asks the backend whether the signed-in healer has set a price and available times. */
object DelayedStartupCoroutine {
    interface HealerSettingApi {
        @POST("healer/check-setting")
        suspend fun checkHealingSetting(): HttpResult<CheckHealingSetting>
    }

    /**
     * Creates the service again on each call and returns the HttpResult as it is, leaving errors
     * to the caller.
     */
    suspend fun checkHealerSetup(activity: MainActivity): HttpResult<CheckHealingSetting> =
        ApiClient.createService(HealerSettingApi::class.java).checkHealingSetting()
}
