/*
 * Carries one service type's price setup as JSON mapped by Gson, with its price items nested under
 * "meal_list"; FieldKey is SerializedName, so each one names the JSON key for its property.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The two discount key fields hold keys of ServiceDiscountValueOption and
 * ServiceDiscountDurationOption, whose keys are noted as discount_id and discount_time.
 */
@Keep
data class ServiceConfig(
    @FieldKey("id") val serviceTypeId: Int,
                        val name: String,
                        @FieldKey("meal_list") val serviceConfigs:List<ServicePriceItem>,
                        @FieldKey("show_intro") var descriptionVisible : Int =0,
                        @FieldKey("intro_text") var description :String? = null,
                        @FieldKey("preferential")  var discountAvailable : Int = 0 ,
                        @FieldKey("discount_id") var discountValueOptionKey:String? = null ,
                        @FieldKey("discount_time") var discountDurationOptionKey:String? = null ,
                        @FieldKey("coupon_service_type")  val couponType : Int = 0
               )
