/*
 * Sends the request synchronously with execute. Any Exception from building or sending it is
 * caught and dropped, so run ends without throwing one.
 */
package reports

import app.analytics2.Analytics
import app.network.ApiRequests

/** Uploads one custom analytics event (app/event-upload); run on the analytics thread pool. */
class PostRunnable(private val data: Map<String, Any?>) : Runnable {
    override fun run() {
        try {
            Analytics.logProvider.value.api.uploadAppEvent(ApiRequests.toJsonRequestBody(data)).execute()
        } catch (ignore: Exception) {
        }
    }
}
