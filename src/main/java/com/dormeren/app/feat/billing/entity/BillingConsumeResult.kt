/*
 * Carries one nullable flag, read by Gson from the key is_trial_period.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillingConsumeResult(
    @SerializedName("is_trial_period")
    val freeTrailOrder: Boolean?
)
