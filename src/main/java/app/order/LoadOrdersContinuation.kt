/*
 * Wraps the loader's first-screen load, raising the loading flag before it and clearing it
 * afterward.
 */
package app.order

/**
 * 首屏加载订单。
 */
class LoadOrdersContinuation(private val owner: OrderListLoader) {
    suspend fun run() {
        if (!owner.loading.value) {
            owner.loading.value = true
        }
        owner.loadOrders()
        owner.loading.value = false
    }
}
