package app.report.detail

import com.dormeren.app.ui.reports.ReportsActivity2
import common.addPager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Loads one page of orders and feeds it to the adapter via the DataPager. */
internal val ReportsActivity2.reportsLoadPageCoroutine:
        (suspend CoroutineScope.() -> Unit) get() = {
    val pager = lazyViewModel.value.fetchOrderPager()
    if (isActive && pager != null) {
        // An empty or null cursor means page one, so refresh clears the cursor before loading.
        pager.isFirstPage = query.isNullOrEmpty()
        binding!!.pageRefreshLayout.addPager(binding!!.recyclerView, pager)
        // The cursor advances only after the page has been added, so the next load-more asks for
        // what follows it.
        query = pager.sinceId
    }
}
