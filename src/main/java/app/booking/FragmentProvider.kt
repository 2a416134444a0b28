/*
 * Function object that returns the same held BookASessionReportBottomDialogFragment, typed as Any,
 * on every invocation.
 */
package app.booking

import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment

class FragmentProvider(
    val fragment: BookASessionReportBottomDialogFragment
) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
