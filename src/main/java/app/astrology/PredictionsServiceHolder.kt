/*
 * Hands out one PredictionsApi service, built by ApiClient on first use and reused afterwards.
 */
package app.astrology

import app.network.ApiClient
import app.network.ApiRequests

class PredictionsServiceHolder : ApiRequests() {

    @get:JvmName("lazyApi")
    private val api: PredictionsApi by lazy {
        ApiClient.createService(PredictionsApi::class.java)
    }

    fun getApi(): PredictionsApi = api
}
