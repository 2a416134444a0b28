/*
 * Redeems a gift card by passing the stored request to the module's api when executed.
 */
package app.giftcard

import com.dormeren.app.feat.giftCard.entity.ExchangeGiftCardRequest

class GiftCardExchangeCall(
    private val service: GiftCardModule,
    private val request: ExchangeGiftCardRequest
) {
    suspend fun execute() = service.api.value.redeemGiftCard(request)
}
