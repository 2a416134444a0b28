/*
 * Handles one completed purchase. It reads the product id from the purchase's original JSON and
 * finds the matching BillingProduct. It then sends the purchase to one of two server jobs,
 * depending on whether the product type is "subs". On success it logs analytics with prices
 * converted from micros, then either refreshes VIP info and posts purchaseState (subscriptions) or
 * applies a wallet update (in-app). On failure it shows the server message and returns early.
 */
package app.billing2

import app.analytics2.Analytics
import app.billing3.MapQueryCJob
import app.billing3.MapQueryFJob
import app.format.JsonUtils
import app.input.HorizontalPager
import app.base.Resource
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dormeren.app.feat.billing.entity.BillingConsumeResult
import com.dormeren.app.feat.billing.entity.BillingOrder
import com.dormeren.app.feat.billing.entity.BillingProduct
import com.dormeren.app.feat.billing.entity.WalletUpdate
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

/**
 * 处理一笔购买：解析订单找到对应商品，按订阅/内购分别提交服务端校验，
 * 成功后上报统计并更新状态。
 */
internal class PurchaseProcessCoroutine(
    private val purchase: Purchase,
    private val repository: BillingViewModel,
    @Suppress("UNUSED_PARAMETER")
    private val scope: CoroutineScope
) {
    suspend fun run() {
        Logger2.log("purchase, json=" + purchase.originalJson)
        val jsonString = purchase.originalJson
        var orderObj: BillingOrder? = null
        // Null or empty JSON skips parsing, and malformed JSON is logged. Either way orderObj
        // stays null, so productId is null for the lookups below.
        if (!jsonString.isNullOrEmpty()) {
            try {
                val gson = JsonUtils.getGson()
                orderObj = gson.fromJson(jsonString, BillingOrder::class.java)
            } catch (e: Exception) {
                Logger2.log("e = $e")
                orderObj = null
            }
        }
        val productId = orderObj?.productId
        // Checks the cached subscription list first. queryInAppProducts(false) runs only on a
        // miss, and querySubscriptions(false) only if that also misses.
        var targetProd: BillingProduct? = repository.subscriptionProducts.value?.firstOrNull { it.productId == productId }

        if (targetProd == null) {
            val inAppProds = repository.queryInAppProducts(false)
            targetProd = inAppProds?.firstOrNull { it.productId == productId }

            if (targetProd == null) {
                val subProds = repository.querySubscriptions(false)
                targetProd = subProds?.firstOrNull { it.productId == productId }
            }
        }
        // With no matching product, processing ends here: no server call, no error shown, and
        // setLoading(false) is not reached.
        if (targetProd == null) return

        val sink = repository.walletRepository
        val productType = targetProd.productDetails?.productType

        // Only the type "subs" takes this branch. Any other type, including a null productDetails,
        // is treated as an in-app purchase.
        if (productType == "subs") {
            // 组装请求体
            val dataObj = JsonArray()
            val reqNode = JsonObject()

            with(reqNode) {
                val purchaseJsonStr = purchase.originalJson
                // Null fields are added as JsonNull so each key is still present in the request
                // object.
                add("inapp_purchase_data", if (purchaseJsonStr == null) JsonNull.INSTANCE else JsonPrimitive(purchaseJsonStr))

                val signatureStr = purchase.signature
                add("inapp_data_signature", if (signatureStr == null) JsonNull.INSTANCE else JsonPrimitive(signatureStr))

                val accIdObj = purchase.accountIdentifiers
                val accIdStr = accIdObj?.obfuscatedAccountId
                add("obfuscatedAccountId", if (accIdStr == null) JsonNull.INSTANCE else JsonPrimitive(accIdStr))
            }

            dataObj.add(reqNode)

            // network
            val requestMap = HashMap<String, Any?>()
            requestMap["data"] = dataObj.toString()
            requestMap["is_test"] = 0

            val result = sink.execute { MapQueryFJob(sink.billingService, requestMap)() }

            if (!result.resultOk()) {
                repository.showError(result.message)
                return
            }
            // VIP info is refreshed only after the server accepts the purchase, and before
            // analytics.
            repository.refreshVipInfo()

            // analytics
            val price = targetProd.price
            var offer: ProductDetails.PricingPhase? = null

            val pDetail = targetProd.productDetails
            // Only the first offer's first pricing phase is used for the reported price.
            val list = pDetail?.subscriptionOfferDetails?.firstOrNull()
            val offers = list?.pricingPhases?.pricingPhaseList
            offer = offers?.firstOrNull()

            // If the server returns no data, isFree is false.
            val offerInfo = result.data as BillingConsumeResult?
            val isFree = offerInfo?.freeTrailOrder == true

            if (offer != null) {
                val billMicros = offer.priceAmountMicros
                // Micros divided by one million: 4990000 gives "4.99". Free-trial orders report
                // "0" regardless of the phase price.
                val priceStr = if (isFree) "0" else (billMicros / 1000000.0F).toString()
                Analytics.logSubscribePurchase(priceStr, repository.checkSource, offer.priceCurrencyCode)
            } else {
                // Without a pricing phase, the product's price string is reported unchanged with
                // no currency.
                Analytics.logSubscribePurchase(price, repository.checkSource, null)
            }

            repository.purchaseState.postValue(Resource(true, 1))

        } else {
            // 内购商品
            val fieldsMap = HashMap<String, Any?>()
            // In-app requests send flat map fields and carry no account id, unlike the
            // subscription request.
            fieldsMap["inapp_purchase_data"] = purchase.originalJson
            fieldsMap["inapp_data_signature"] = purchase.signature
            fieldsMap["is_test"] = 0

            val result = sink.execute { MapQueryCJob(sink.billingService, fieldsMap)() }

            if (!result.resultOk()) {
                repository.showError(result.message)
                return
            }

            val productDetail = targetProd.productDetails
            val skuMeta = productDetail?.oneTimePurchaseOfferDetails

            if (skuMeta != null) {
                val priceVal = skuMeta.priceAmountMicros
                val currency = skuMeta.priceCurrencyCode
                // For example, 990000 micros is logged as 0.99 in the offer's currency.
                Analytics.logRechargeStars((priceVal / 1000000.0F).toDouble(), currency)
            } else {
                val priceStr = targetProd.price
                // A price string that is not a plain number, such as "$0.99", is logged as 0.0.
                val ppNum = priceStr.toDoubleOrNull()
                Analytics.logRechargeStars(ppNum ?: 0.0)
            }

            // The wallet update is applied only when the server returned data.
            val updated = result.data as WalletUpdate?
            updated?.let { HorizontalPager.applyWalletUpdate(it) }
        }

        // Reached only when the server call succeeded. Every early return above leaves the loading
        // state unchanged.
        repository.setLoading(false)
    }
}
