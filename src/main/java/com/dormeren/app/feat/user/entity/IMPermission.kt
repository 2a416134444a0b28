/*
 * Pairs the JSON user_id with an integer permission, read by Gson.
 */
package com.dormeren.app.feat.user.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class IMPermission(
    @FieldKey(value = "user_id")
    val userId: String,
    val permission: Int
)
