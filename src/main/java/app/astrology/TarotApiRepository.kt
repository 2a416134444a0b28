/*
 * Holds the single TarotApi service that the tarot request jobs call through.
 */
package app.astrology

import app.network.ApiRequests
import app.network.ApiClient

class TarotApiRepository : ApiRequests() {

    /**
     * by lazy builds the service once, on the first call to tarotApi().
     */
    private val apiService: TarotApi by lazy {
        ApiClient.createService(TarotApi::class.java)
    }

    fun tarotApi(): TarotApi = apiService
}
