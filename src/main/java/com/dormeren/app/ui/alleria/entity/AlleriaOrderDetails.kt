package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.predictions.entity.Partner
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Details of one alleria order. orderId and status have no defaults and must be supplied. Missing
 * partners fall back to an empty Partner. A missing compatibility index reads as 0, and a missing
 * free-analysis count reads as null.
 */
@Keep
data class AlleriaOrderDetails(
  @FieldKey("order_id") val orderId: String,
  @FieldKey("order_status") val status: Int,
  // Information on both partners
  @FieldKey("partner_s") var primaryPartner: Partner = Partner(),
  @FieldKey("partner_p") var secondaryPartner: Partner = Partner(),
  // Free Analysis Count
  @FieldKey("alleria_free_num") var timesOfFreeAlleria: Int? = null,
  //  Love compatibility index
  @FieldKey("love_compatibility") val compatibility: Int? = 0,
  // Compatibility analysis details
  @FieldKey("alleria_category_list") val alleriaCategoryList: List<AlleriaCategory> = emptyList(),
  val content: List<AlleriaReportContent> = emptyList(),
)
