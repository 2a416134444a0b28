/*
 * Carries the badge_id returned for a challenge submission, read as challengeModalId.
 */
package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitChallengeResult(
    @SerializedName("badge_id") val challengeModalId: Long
)
