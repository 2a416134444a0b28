/*
 * One help question with its user and advisor answers, read from snake_case JSON keys.
 */
package com.dormeren.app.ui.helpCenter.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HelpCenterQuestion(
    val question: String,
    @field:FieldKey("user_answer") val userAnswer: String,
    @field:FieldKey("advisors_answer") val advisorsAnswer: String
)
