/*
 * Describes one price option inside a ServiceConfig's "meal_list", read from and written to JSON
 * by Gson under the FieldKey names.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * serviceTypeId is read from "service_type", while ServiceConfig reads its own serviceTypeId from
 * "id"; discountedPrice is a Float although price and costPrice are Int.
 */
@Keep
data class ServicePriceItem(
                       val id: String,
                       val type:String,
                       val title:String,
                       val duration:Int,
                       val tag: String,
                       val price :Int,
                       @FieldKey("meal_id") val mealId : Int,
                       @FieldKey("cost_price") var costPrice : Int,
                       @FieldKey("preferential") val discountAvailable : Int = 0,
                       @FieldKey("off_tip") val discountDes : String? = null,
                       @FieldKey("discount_price") val discountedPrice: Float,
                       @FieldKey("unavailable") var disabled : Int ,
                       @FieldKey("service_type") val serviceTypeId : Int
                       )
