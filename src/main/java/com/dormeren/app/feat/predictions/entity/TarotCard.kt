/*
 * Gson-mapped tarot card whose defaultOpen uses the session quota and the card id to decide
 * whether the card starts expanded.
 */
package com.dormeren.app.feat.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey
import app.profile.ui.UserSession

/**
 * A null quota counts as 0, so with no quota only ids "1", "2" and "3" return true, while a quota
 * of 2 opens every card.
 */
@Keep
data class TarotCard(
    @field:FieldKey("tarot_id") val tarotId: String,
    val name: String,
    @field:FieldKey("ai_name") val aiName: String,
    @field:FieldKey("img") val fileName: String,
    val direction: Int = 0,
    val meaning: String = "",
    @field:FieldKey("meaning_upright") val meaningUpright: String = "",
    @field:FieldKey("meaning_reversed") val meaningReversed: String = "",
    @field:FieldKey("shopify_url") val shopifyUrl: String? = null,
) {
    /** 額度大於 0 時全部展開；否則僅前三張展開 */
    fun defaultOpen(): Boolean = (UserSession.quotaCount.value ?: 0) > 0 || tarotId == "1" || tarotId == "2" || tarotId == "3"
}
