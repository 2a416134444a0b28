/*
 * One Gson-mapped ranking entry; ranking defaults to -1, and the earned amount arrives as a
 * String.
 */
package com.dormeren.app.feat.rank.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class RankUser(
    @field:FieldKey("user_id") val guid: String = "",
    val avatar: String = "",
    val ranking: Int = -1,
    val username: String,
    @field:FieldKey("amount") val coinCount: String,
)
