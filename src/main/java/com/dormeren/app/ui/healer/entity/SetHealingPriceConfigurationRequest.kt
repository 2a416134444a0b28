/*
 * Request body that sends service price configurations as JSON through Gson.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * serviceConfigs is written under "price_info" and may be null.
 */
@Keep
data class SetHealingPriceConfigurationRequest(var type : String, var open:Int, @FieldKey("price_info") val serviceConfigs :List<ServiceConfig>? = null) {
}
