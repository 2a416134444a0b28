/*
 * Maps the JSON key relation_status to the integer relationShip, read by Gson.
 */
package com.dormeren.app.feat.user.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class RelationShipResult(
    @FieldKey(value = "relation_status")
    val relationShip: Int
)
