package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept for serialization; carries the badge id returned after a challenge submit.
 */
@Keep
data class SubmitChallengeResult(
    @b_2("badge_id") val challengeModalId: Long
)
