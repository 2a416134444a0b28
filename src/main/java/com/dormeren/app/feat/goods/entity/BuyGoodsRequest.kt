/*
 * Purchase request body; Gson writes each field under the snake_case key named in its annotation.
 */
package com.dormeren.app.feat.goods.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * couponId defaults to null, and with default Gson settings a null coupon is left out of the JSON.
 */
@Keep
data class BuyGoodsRequest(
    @FieldKey("goods_id")
    val goodsId: String,
    @FieldKey("address_id")
    val addressId: String,
    @FieldKey("num")
    val quantity: Int,
    @FieldKey("healer")
    val healerId: String,
    @FieldKey("coupon_id")
    val couponId: String? = null,
    @FieldKey("user_source_from")
    val eventFrom: String
)
