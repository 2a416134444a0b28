/*
 * Snake_case property names act directly as the JSON keys for this moderator request.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

@Keep
data class OpAudienceRequest(
    val user_id: String,
    val channel_id: String,
    val moderators_op: String
)
