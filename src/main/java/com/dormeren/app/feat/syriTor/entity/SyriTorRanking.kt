/*
 * Bundles two ranking lists, read from healer_rank and user_rank, with a single entry read from
 * self, all as SyriTorRankingUser.
 */
package com.dormeren.app.feat.syriTor.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SyriTorRanking(
  @field:FieldKey("healer_rank")
  val healingRankings: List<SyriTorRankingUser>,
  @field:FieldKey("user_rank")
  val votedRankings: List<SyriTorRankingUser>,
  @field:FieldKey("self")
  val myRankingValue: SyriTorRankingUser
)
