/*
 * Builds the AlleriaApi once, on the first getApi call.
 */
package app.astrology

import app.network.ApiClient
import app.network.ApiRequests

class AlleriaServiceHolder : ApiRequests() {

    /**
     * JvmName keeps the delegate's generated getter from clashing with getApi on the JVM.
     */
    @get:JvmName("lazyApi")
    private val api: AlleriaApi by lazy {
        ApiClient.createService(AlleriaApi::class.java)
    }

    fun getApi(): AlleriaApi = api
}
