/*
 * Builds the healer booking sheet and stores its three string arguments under the keys k_guid,
 * k_healer_name and k_from.
 */
package app.binding

import androidx.core.os.bundleOf
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment

/** The booking sheet for a healer, with the arguments it reads (guid, healer name, where it was opened from). */
object BookSessionFactory {
    fun create(guid: String, healerName: String, from: String) = BookASessionReportBottomDialogFragment().apply {
        arguments = bundleOf("k_guid" to guid, "k_healer_name" to healerName, "k_from" to from)
    }
}
