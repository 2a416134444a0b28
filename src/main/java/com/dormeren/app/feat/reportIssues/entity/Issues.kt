/*
 * Issue record read from snake_case JSON keys. type and status are numeric codes, each carried
 * with its display text, and createdAt holds a Long timestamp.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Issues(
    val id: String,
    val codigo: String,
    @FieldKey("user_id") val userId: String,
    val title: String,
    val type: Int,
    @FieldKey("type_txt") val typeTxt: String,
    val status: Int,
    @FieldKey("status_text") val statusText: String,
    val content: String,
    val img: String,
    val attachment: String,
    @FieldKey("created_at") val createdAt: Long
)
