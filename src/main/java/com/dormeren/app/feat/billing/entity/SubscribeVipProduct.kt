/*
 * Groups the VIP products, share products and optional VIP status that arrive together in one JSON
 * object.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeVipProduct(
    @SerializedName("product")
    val product: List<VipProduct>,
    @SerializedName("vip_info")
    val vipInfo: VipInfo? = null,
    @SerializedName("share_product")
    val shareProduct: List<VipProduct>,
)
