package app.chat.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity

class RepeatOnDestroyCollector(
    private val activity: ReportOrderDetailsActivity
) {

    suspend fun collect() {
        // Suspends until the activity is destroyed (a DESTROYED target would never run its block);
        // the cleanup runs then, also when the scope is cancelled.
        try {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {}
        } finally {
            ChatReportOrderCleanup(2, null).invoke(null, null)
        }
    }
}
