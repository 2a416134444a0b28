/*
 * Carries one recommended healer's profile fields as parsed from JSON.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.ExpertType
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * avatarSmall and expertList may be null; username defaults to empty and relationStatus to 0 in
 * Kotlin constructor calls.
 */
@Keep
data class RecommendHealer(
    @FieldKey("user_id")
    val userId:String,
    val avatar:String,
    @FieldKey("avatar_small")
    val avatarSmall: String?,
    val username: String = "",
    val score:Float,
    @FieldKey("astrologer_start")
    val healerStart:String,
    @FieldKey("expert_type")
    val expertList:List<ExpertType>?,
    @FieldKey("relation_status")
    var relationStatus:Int = 0,
)
