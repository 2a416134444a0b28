/*
 * Feedback on an order as read by Gson: author id, healer, optional score and comment, creation
 * time, and nested summaries of author and healer.
 */
package com.dormeren.app.ui.feedback.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keep stops shrinking from renaming fields Gson fills by name; FieldKey (SerializedName) maps the
 * snake_case keys.
 */
@Keep
 data class Feedback(
    var id: String = "",
    var healer: String = "",
    @FieldKey("user_id") var feedFromGuid: String = "",
    var score: Float? = null,
    var content: String? = null,
    @FieldKey("order_id") var orderId: String = "",
    @FieldKey("created_at") var createdAt: Long = 0L,
    @FieldKey("user_info") var feedFromUser: SimpleUser = SimpleUser(),
    @FieldKey("healer_info") var healerInfo: SimpleUser = SimpleUser())
