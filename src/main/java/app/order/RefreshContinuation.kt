/*
 * Reloads from the first page, setting the loading flag before fetchPage(null) and clearing it
 * after.
 */
package app.order

/**
 * 下拉刷新：重新拉取第一页订单。
 */
class RefreshContinuation(private val owner: OrderListViewModel) {
    suspend fun run() {
        if (!owner.loading.value) {
            owner.loading.value = true
        }
        owner.fetchPage(null)
        owner.loading.value = false
    }
}
