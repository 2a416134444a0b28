/*
 * Repository exposing a NumberApi service created per instance by ApiClient.
 */
package app.number

import app.network.ApiClient
import app.network.ApiRequests

class PayMethodRepository : ApiRequests() {

    val api: NumberApi = ApiClient.createService(NumberApi::class.java)

}
