/*
 * A suspending job that calls bindInvite, sending the order id and inviter together as one JSON
 * body.
 */
package app.astrology

import app.network.toJsonRequestBody

class OrderInviteRequestJob(
    private val holder: AlleriaServiceHolder,
    private val orderId: String, // 订单id
    private val inviter: String
) : suspend () -> CommonStringResponse {

    override suspend fun invoke() = holder.getApi().bindInvite(
        mapOf("order_id" to orderId, "inviter" to inviter).toJsonRequestBody()
    )

}
