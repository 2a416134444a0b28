package app.issues

import app.network.ApiRequests
import app.challenge.ui.ServiceProvider

class ReportIssuesViewModel : ApiRequests() {
    /**
     * The service is only obtained from ServiceProvider on the first getService call.
     */
    private  val service = unsafeLazy {
        ServiceProvider.getReportIssuesService()
    }



    fun getService() = service.value
}
