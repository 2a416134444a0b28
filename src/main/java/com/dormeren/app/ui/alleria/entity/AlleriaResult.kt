package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.predictions.entity.Partner
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class AlleriaResult(
    @b_2("order_id") val orderId: String,
    @b_2("partner_s")
    var primaryPartner: Partner = Partner(),
    @b_2("partner_p")
    var secondaryPartner: Partner = Partner(),
    var compatibility: Int = 0,
    @b_2("alleria_free_num") val timesOfFreeAlleria: Int = 0,
    @b_2("alleria_category_list") val alleriaCategoryList: List<AlleriaCategory> = emptyList(),
    val content: List<AlleriaReportContent> = emptyList(),
)
