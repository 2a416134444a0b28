package app.report.detail

import com.dormeren.app.ui.reports.ReportsActivity2
import com.drake.brv.PageRefreshLayout

/** Pull-to-refresh handler — resets the cursor and reloads page one. */
internal val ReportsActivity2.reportsRefreshListener:
        (PageRefreshLayout.() -> Unit)
    get() = {
        query = null
        reloadOrders()
    }

/** Load-more handler — loads the page after the current cursor. */
internal val ReportsActivity2.reportsLoadMoreListener:
        (PageRefreshLayout.() -> Unit)
    get() = {
        reloadOrders()
    }
