/*
 * Holds one ranking reward; every property has a default, so missing JSON keys keep those values.
 */
package com.dormeren.app.feat.rank.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Reward(
    val ranking: Int = 0,
    val title: String = "",
    @FieldKey("sub_title") val subtitle: String = ""
)
