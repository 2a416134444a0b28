/*
 * Holds one result entry with price and a paid flag; Gson fills hasPaid from the JSON key is_pay,
 * with the annotation placed on the backing field.
 */
package com.dormeren.app.ui.predictions.gardeRen.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GardeRenResult(
    val id: String,
    val title: String,
    val img: String,
    val url: String,
    val result: String,
    val price: Double,
    @field:FieldKey("is_pay") val hasPaid: Int,
)
