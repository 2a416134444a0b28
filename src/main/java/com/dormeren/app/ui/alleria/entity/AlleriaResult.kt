/*
 * Carries one report result parsed by Gson: an order id, two Partner records, a compatibility
 * score, a free count and report lists.
 */
package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.predictions.entity.Partner
import com.google.gson.annotations.SerializedName

@Keep
data class AlleriaResult(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("partner_s")
    var primaryPartner: Partner = Partner(),
    @SerializedName("partner_p")
    var secondaryPartner: Partner = Partner(),
    var compatibility: Int = 0,
    @SerializedName("alleria_free_num") val timesOfFreeAlleria: Int = 0,
    @SerializedName("alleria_category_list") val alleriaCategoryList: List<AlleriaCategory> = emptyList(),
    val content: List<AlleriaReportContent> = emptyList(),
)
