/*
 * Creates the IssuesApi service on the first getIssuesService call, then returns that instance.
 */
package app.issues

import app.network.ApiRequests
import app.network.ApiClient

class ReportIssuesViewModel : ApiRequests() {
    private  val service = lazy(LazyThreadSafetyMode.NONE) {
        ApiClient.createService(IssuesApi::class.java)
    }



    fun getIssuesService() = service.value
}
