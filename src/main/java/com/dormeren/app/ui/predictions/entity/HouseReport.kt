/*
 * Holds one house reading that Gson maps from JSON and Parcelize lets Android pass between
 * components.
 */
package com.dormeren.app.ui.predictions.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keep stops code shrinking from stripping or renaming this class, which Gson's reflection needs.
 */
@Keep
@Parcelize
data class HouseReport(
    val icon: String = "",
    @FieldKey("planet")
    var planetName: String? = null,
    val title: String,
    val intro: String,
    var content: String? = "",
) : Parcelable
