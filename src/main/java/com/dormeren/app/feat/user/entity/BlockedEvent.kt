/*
 * Carries the JSON user_id value into blockedByGuid through the SerializedName alias.
 */
package com.dormeren.app.feat.user.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class BlockedEvent(
    @FieldKey(value = "user_id")
    val blockedByGuid: String
)
