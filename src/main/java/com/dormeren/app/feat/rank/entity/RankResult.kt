/*
 * Gson-mapped ranking response holding the caller's own entry and the ranked user list.
 */
package com.dormeren.app.feat.rank.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class RankResult(
    @field:FieldKey("my_earned") val myRanking: RankUser,
    @field:FieldKey("rank_list") val rankList: List<RankUser>,
)
