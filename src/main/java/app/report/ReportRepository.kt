/*
 * ReportCall reads api.value, so ApiClient creates the ReportApi service once per repository, when
 * the first report is sent.
 */
package app.report

import app.network.ApiClient
import app.network.ApiRequests

/**
 * Holds the ReportApi service, built on first use.
 */
class ReportRepository : ApiRequests() {

    val api: Lazy<ReportApi> = lazy { ApiClient.createService(ReportApi::class.java) }
}
