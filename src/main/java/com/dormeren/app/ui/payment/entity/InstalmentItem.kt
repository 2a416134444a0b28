/*
 * Parcelable, Gson-parsed instalment option; PayMethod appends readableName to its own name unless
 * planValue is 0.
 */
package com.dormeren.app.ui.payment.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InstalmentItem(
    @field:FieldKey("value")
    val planValue: Int,          // 0 means no instalment suffix is shown
    @field:FieldKey("txt")
    val readableName: String
) : Parcelable
