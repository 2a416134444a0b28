package com.dormeren.app.feat.goods.entity

import androidx.annotation.Keep

/**
 * 商品信息获取请求
 * @param type 商品类型
 */
@Keep
data class GoodsInfoRequest(
    val type: String   //商品类型
)
