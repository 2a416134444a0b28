/*
 * Describes one product as Gson reads it from JSON, with @FieldKey mapping the snake_case keys
 * onto these properties, and works out the price actually charged.
 */
package com.dormeren.app.feat.goods.entity

import androidx.annotation.Keep
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Goods(
    @FieldKey("goods_id") val goodsId: String,          //商品id
    @FieldKey("user_id") val healId: String,            //治愈师id
    val name: String,                                   //名称
    val intro: String,                                  //简介
    val price: Double,                                  //原价
    @FieldKey("discount") val discountPercent: Double?, //折扣
    @FieldKey("discount_price") val discountedPrice: Double?, //折扣价
    @FieldKey("delivery_fee") val deliveryFee: Double,  //运费
    @FieldKey("delivery_fee_tips") val deliveryFeeTips: String, //运费提示
    val stock: Int,                                     //库存
    @FieldKey("media_resource") val mediaSource: List<RemoteMediaSource>,
) {
    /**
     * Uses the discounted price when the JSON has one, otherwise the list price: price 100.0 with
     * discount_price 80.0 gives 80.0, and a null discount_price gives 100.0.
     */
    fun sellPrice(): Double {
        return discountedPrice ?: price
    }
}
