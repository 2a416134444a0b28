/*
 * Pairs a product with a default address, which is null when the JSON has no default_address.
 */
package com.dormeren.app.feat.goods.entity

import androidx.annotation.Keep
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GoodsDetails(
    val goods: Goods,                                   //商品信息
    @FieldKey("default_address") val defaultAddress: EditAddressRequest?//默认地址
)
