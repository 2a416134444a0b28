/*
 * Holds a name, an image string and an index read from JSON key val; only name is mutable.
 */
package com.dormeren.app.feat.user.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Gender(
    var name: String,
    val img: String,
    @FieldKey(value = "val")
    val index: Int
)
