/*
 * Reply to a live invitation that pairs the channel with an integer action code.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

@Keep
data class ReplyInviteToLive(
    val channel_id: String,
    val action: Int
)
