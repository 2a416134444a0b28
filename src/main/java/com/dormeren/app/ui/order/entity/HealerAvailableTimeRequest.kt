/*
 * Queries a healer's open times, sent as query_id and meal_id over a dateRange list.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HealerAvailableTimeRequest(

    @FieldKey("query_id") var healerId:String,
    @FieldKey("meal_id") var priceItemId: String,
    @FieldKey("date_range") var dateRange:List<Long>

)
