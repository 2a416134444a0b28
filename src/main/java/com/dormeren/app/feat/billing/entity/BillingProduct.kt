/*
 * Describes a product parsed by Gson from server fields, optionally paired with Play Billing
 * ProductDetails whose store prices take precedence. The price getters read the one-time offer for
 * inapp products and the first subscription offer otherwise. They fall back to priceLabel or 0
 * when details or offers are missing. billingPriceSymbol is derived from billingPrice.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.regex.Pattern

@Keep
open class BillingProduct(
    @SerializedName("product_id")
    var productId: String = "",
    var title: String = "",
    var number: Int = 0,
    @SerializedName("free_give")
    var freeGive: String? = "",
    var price: String = "",
    @SerializedName("p_label")
    var priceLabel: String = "",
    @SerializedName("original_price")
    val originalPriceLabel: String = "",
    var image: String? = null
) : Serializable {

    /**
     * Transient, so Gson and Java serialization skip it and it is null after either; the getters
     * then fall back.
     */
    @Transient
    var productDetails: ProductDetails? = null

    val billingPrice: String?
        get() {
            val productDetails = productDetails ?: return priceLabel
            if (productDetails.productType == "inapp") {
                return productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: priceLabel
            } else {
                // 跳过价格为0的阶段
                return productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull {
                    // Free phases are skipped, so a free trial followed by a 9.99 phase returns
                    // the 9.99 phase's formatted price.
                    it.priceAmountMicros != 0L
                }?.formattedPrice ?: priceLabel
            }
        }

    val billingMicroPrice: Long
        get() {
            val productDetails = productDetails ?: return 0
            if (productDetails.productType == "inapp") {
                return productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
            } else {
                // Unlike billingPrice, this takes the first phase even if it is free, so a free
                // trial yields 0.
                return productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull()?.priceAmountMicros ?: 0
            }
        }
    val billingPriceSymbol
        get(): String {
            val billingPrice = billingPrice
            if (billingPrice.isNullOrEmpty()) {
                return ""
            }
            // Takes the first run of non-digit characters: "$9.99" gives "$", but "9,99 €" gives
            // ",".
            val pattern = Pattern.compile("([^0-9])+")
            val matcher = pattern.matcher(billingPrice)
            return if (matcher.find()) {
                println("symbol=" + matcher.group())
                matcher.group()
            } else {
                ""
            }

        }
    @Transient
    var forShareSubscription = false

}
