/*
 * Holds one planet's chart position, with Gson mapping snake_case keys to these fields.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Degrees and speed are text here, not Doubles. ptName and ptSign have no defaults, so there is no
 * no-arg constructor and Gson skips the defaults above.
 */
@Keep
data class Planet(
    var name: String = "",
    @FieldKey("full_degree")
    var fullDegree: String = "0.0",
    @FieldKey("norm_degree")
    var normDegree: String = "0.0",
    var speed: String = "",
    @FieldKey("is_retro")
    var isRetro: String = "",
    @FieldKey("sign_id")
    var signId: Int = 0,
    var sign: String = "",
    var house: Int = 0,
    @FieldKey("pt_name")
    val ptName: String,
    @FieldKey("pt_sign")
    val ptSign: String,
)
