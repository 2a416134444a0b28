/*
 * Audience update holding the audience count, which defaults to 0, and the SimpleUser entries read
 * from audience_list.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class RoomMemberUpdate(
    @FieldKey("audience_count")
    val memberCount: Int = 0,
    @FieldKey("audience_list")
    val memberAvatars: List<SimpleUser>
)
