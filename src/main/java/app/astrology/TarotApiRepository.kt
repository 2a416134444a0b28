package app.astrology

import app.network.ApiRequests
import app.ui.compose2.ComposeHelpers

class TarotApiRepository : ApiRequests() {

    private val apiService: TarotApi by lazy {
        ComposeHelpers.createService(TarotApi::class.java)
    }

    fun getService(): TarotApi = apiService
}
