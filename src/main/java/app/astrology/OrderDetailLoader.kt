/*
 * Fixes an order id at construction; each invoke sends it in a JSON body, built by
 * toJsonRequestBody, with the single key order_id.
 */
package app.astrology

import app.network.toJsonRequestBody
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.helper.base.network.HttpResult

/** Loads one Alleria order by its id. */
class OrderDetailLoader(
    private val holder: AlleriaServiceHolder,
    private val orderId: String
) : suspend () -> HttpResult<AlleriaOrderDetails> {

    override suspend fun invoke() = holder.getApi().getOrderDetail(
        mapOf("order_id" to orderId).toJsonRequestBody()
    )

}
