/*
 * Holds an answer's guid and text; @Keep stops shrinkers renaming it.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep

@Keep
data class TarotQuestionAnswer(
        val guid: String,
        val content: String
)
