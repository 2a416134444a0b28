/*
 * Loads the next page from the view model's stored cursor, with the load-more flag set while it
 * runs.
 */
package app.order

/**
 * 加载更多：按当前分页游标拉取下一页订单。
 */
class LoadingMoreContinuation(private val owner: OrderListViewModel) {
    suspend fun run() {
        owner.loadingMore.value = true
        owner.fetchPage(owner.sinceId)
        owner.loadingMore.value = false
    }
}
