/*
 * Handles the server reply to an upload of cached reports: on no error and a JSON success of true
 * it deletes each listed report's cache file, otherwise files stay.
 */
package anr

import app.enums.SegmentData
import app.ui.util.UiHelpers
import org.json.JSONException
import remote.NetworkResponse
import remote.ResponseCallback

class ReportUploadCallback(
    private val validReports: List<SegmentData>,
    private val kind: Int
) : ResponseCallback {

    override fun onResponse(networkResponse: NetworkResponse) {
        // Both kinds run the identical check and deletion.
        when (kind) {
            0 -> {
                try {
                    // A null json fails the check; a missing success key makes getBoolean throw
                    // JSONException, which is caught, keeping the files.
                    if (networkResponse.error != null || networkResponse.json?.getBoolean("success") != true) {
                        return
                    }
                    for (segmentData in validReports) {
                        UiHelpers.deleteCachedFile(segmentData.fileName)
                    }
                } catch (unused: JSONException) {
                }
            }
            else -> {
                try {
                    if (networkResponse.error != null || networkResponse.json?.getBoolean("success") != true) {
                        return
                    }
                    for (segmentData2 in validReports) {
                        UiHelpers.deleteCachedFile(segmentData2.fileName)
                    }
                } catch (unused2: JSONException) {
                }
            }

        }
    }
}
