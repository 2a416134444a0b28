/*
 * Extends BRV's PageRefreshLayout so that one call both fills the RecyclerView's models with a
 * paged response and ends the refresh or the load-more.
 */
package common

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.entities.DataPager
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models

/**
 * Shows one page of [pager] in [recyclerView]: a first page replaces the list (or shows the empty
 * state), a later page is appended; the refresh layout then knows whether a next page exists.
 */
fun PageRefreshLayout.addPager(recyclerView: RecyclerView, pager: DataPager<*>) {
    // A null list counts as empty, so a first page with a null list shows the empty state.
    val list = pager.list.orEmpty()
    if (pager.isFirstPage) {
        recyclerView.models = list
        if (list.isEmpty()) showEmpty() else showContent(pager.hasMore)
    } else {
        recyclerView.addModels(list)
        // A later page always finishes as a successful load, even when it brings no rows; hasMore
        // alone decides whether loading more stays possible.
        finish(true, pager.hasMore)
    }
}
