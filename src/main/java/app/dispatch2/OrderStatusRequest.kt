/*
 * Fetches one order by its number through the repository's execute call and returns only the data
 * of the reply.
 */
package app.dispatch2

import app.billing3.BillingServiceHolder2
import app.billing3.OrderLookupJob

class OrderStatusRequest(
    private val orderNo: String,
    private val repository: BillingServiceHolder2
) {
    suspend fun load() = repository.execute { OrderLookupJob(owner = repository, orderId = orderNo)() }.data
}
