package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import ct.FieldKey

/**
 * Request body that identifies the meal config to delete.
 */
@Keep
data class DeleteProductConfigRequest(
    @FieldKey("meal_id") val mealId: String,
)
