/*
 * Fetches a page of gift card redemption history, sending the optional since_id in a JSON body.
 */
package app.giftcard

import app.network.ApiRequests
import com.dormeren.app.entities.DataPager
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory
import com.helper.base.network.HttpResult

class SinceIdFetch(
    private val service: GiftCardModule,
    private val sinceId: String?
) {
    suspend fun execute(): HttpResult<DataPager<GiftCardHistory>> {
        // This uses let rather than ?.let, so the map always carries the since_id key, which holds
        // null when no id is given.
        val body = sinceId.let { mapOf("since_id" to it) }
        return service.api.value.redeemGiftCardLog(
            ApiRequests.toJsonRequestBody(
                body
            )
        )
    }
}
