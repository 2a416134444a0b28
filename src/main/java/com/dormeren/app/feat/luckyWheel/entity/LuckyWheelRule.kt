/*
 * One wheel rule as a title and content pair, marked @Keep.
 */
package com.dormeren.app.feat.luckyWheel.entity

import androidx.annotation.Keep

@Keep
data class LuckyWheelRule(
    val title: String,
    val content: String
)
