package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * vipInfo may be absent, but both product lists have no defaults.
 */
@Keep
data class SubscribeVipProduct(
    @b_2("product")
    val product: List<VipProduct>,
    @b_2("vip_info")
    val vipInfo: VipInfo? = null,
    @b_2("share_product")
    val shareProduct: List<VipProduct>,
)
