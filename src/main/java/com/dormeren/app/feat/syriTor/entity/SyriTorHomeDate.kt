/*
 * Groups a paged list of Healer entries with a list of ranking users, read from the healer_list
 * and top3_list JSON keys.
 */
package com.dormeren.app.feat.syriTor.entity

import androidx.annotation.Keep
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.healer.entity.Healer
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SyriTorHomeDate(
  @field:FieldKey("healer_list")
  val healerList: DataPager<Healer>,
  @field:FieldKey("top3_list")
  val top3Healers: List<SyriTorRankingUser>
)
