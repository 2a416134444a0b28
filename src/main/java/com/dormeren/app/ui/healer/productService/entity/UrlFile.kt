/*
 * Pairs a file's URL with its size, read from the JSON keys file_url and file_size.
 */
package com.dormeren.app.ui.healer.productService.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UrlFile(
    @field:FieldKey("file_url") val fileUrl: String,
    @field:FieldKey("file_size") val fileSize: Long
)
