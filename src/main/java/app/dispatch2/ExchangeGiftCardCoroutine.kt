/*
 * Wraps the gift card code in an ExchangeGiftCardRequest and runs a GiftCardExchangeCall inside
 * the module's execute block, handing back its HttpResult unchanged.
 */
package app.dispatch2

import app.giftcard.GiftCardExchangeCall
import app.giftcard.GiftCardModule
import com.dormeren.app.feat.giftCard.entity.ExchangeGiftCardRequest
import com.helper.base.network.HttpResult

/**
 * 用 [giftCardCode] 构造兑换请求，并交由 [repository] 执行，返回请求结果。
 */
suspend fun exchangeGiftCardCoroutine(
    repository: GiftCardModule,
    giftCardCode: String,
): HttpResult<String> {
    val request = ExchangeGiftCardRequest(giftCardCode)
    return repository.execute { GiftCardExchangeCall(repository, request).execute() }
}
