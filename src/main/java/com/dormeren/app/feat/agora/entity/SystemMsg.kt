/*
 * Holds audience and like counts read from the "audience_count" and "like_num" JSON keys.
 */
package com.dormeren.app.feat.agora.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SystemMsg(
        @FieldKey("audience_count")
        val audienceCount: Int,
        @FieldKey("like_num")
        val likeCount: Int
)
