package app.chat.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity

class RepeatOnDestroyCollector(
    private val activity: ReportOrderDetailsActivity
) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            ChatReportOrderCleanup()
        }
    }
}
