/*
 * Starts RepeatOnDestroyCollector's collect in the activity's lifecycleScope, so destroying the
 * activity cancels it.
 */
package app.chat.order

import androidx.lifecycle.lifecycleScope
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import kotlinx.coroutines.launch

/** Runs RepeatOnDestroyCollector in the activity's scope (ChatReportOrderCache.observe). */
fun launchOrderCleanup(activity: ReportOrderDetailsActivity) {
    activity.lifecycleScope.launch { RepeatOnDestroyCollector(activity).collect() }
}
