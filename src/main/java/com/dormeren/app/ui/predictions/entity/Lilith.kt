/*
 * Holds Lilith's chart position as Gson reads it from JSON, mapping snake_case keys to these
 * fields.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Every parameter has a default, so a no-arg constructor exists and keys missing from JSON keep
 * zero or empty values.
 */
@Keep
data class Lilith(
    var name: String = "",
    @FieldKey("full_degree")
    var fullDegree: Double = 0.0,
    @FieldKey("norm_degree")
    var normDegree: Double = 0.0,
    var speed: Double = 0.0,
    @FieldKey("is_retro")
    var isRetro: String = "",
    @FieldKey("sign_id")
    var signId: Int = 0,
    var sign: String = "",
    var house: Int = 0,
)
