/*
 * Pairs a target guid with a vote count, written to JSON as healer_id and vote_num.
 */
package com.dormeren.app.feat.syriTor.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class VoteRequest(@field:FieldKey("healer_id")
                       val targetGuid: String,
                       @field:FieldKey("vote_num")
                       val votesNum: Int)
