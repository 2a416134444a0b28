/*
 * Holds an attachment's size, read from the "file_size" key.
 */
package com.dormeren.app.ui.reports.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class AttachFileInfo(
    @FieldKey("file_size") val fileSize: Long = 0L,
)
