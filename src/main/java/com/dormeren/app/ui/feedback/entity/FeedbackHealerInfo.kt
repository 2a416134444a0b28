/*
 * Reads only the healer_info object of a JSON reply into a SimpleUser, empty when absent.
 */
package com.dormeren.app.ui.feedback.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class FeedbackHealerInfo(
    @FieldKey("healer_info") var healerInfo: SimpleUser = SimpleUser())
