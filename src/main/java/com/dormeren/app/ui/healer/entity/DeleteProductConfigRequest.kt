/*
 * Request body naming a single meal by its id, sent as meal_id.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class DeleteProductConfigRequest(
    @FieldKey("meal_id") val mealId: String,
)
