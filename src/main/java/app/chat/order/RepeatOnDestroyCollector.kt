package app.chat.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity

class RepeatOnDestroyCollector(
    private val activity: ReportOrderDetailsActivity
) {

    suspend fun collect() {
        @Suppress("UNCHECKED_CAST")
        activity.repeatOnLifecycle(Lifecycle.State.DESTROYED, ChatReportOrderCleanup(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
