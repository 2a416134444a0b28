package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/** One category of an Alleria reading (its report is shown per category). */
@Keep
data class AlleriaCategory(
    @FieldKey("name") val name: String = "",
)
