package com.dormeren.app.ui.reports.entity

import androidx.annotation.Keep
import json.FieldKey

@Keep
data class AttachFileInfo(
    @FieldKey("file_size") val fileSize: Long = 0L,
)
