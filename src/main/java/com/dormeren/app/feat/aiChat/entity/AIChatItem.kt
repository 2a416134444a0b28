/*
 * One chat message with its time, text and sender flag; id defaults to a fresh random UUID.
 */
package com.dormeren.app.feat.aiChat.entity

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class AIChatItem(
    val createTime: Long,
    val content: String,
    val fromUser: Boolean,
    val id: String = UUID.randomUUID().toString()
)
