/*
 * Describes a scheduled item and where opening it leads, parsed from JSON by Gson.
 */
package com.dormeren.app.ui.notification.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.home.entity.LinkParams
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * targetUserId is read from the user_id key. When built from Kotlin without them, linkType,
 * linkPage and linkParams take 0, null and null.
 */
@Keep
data class Schedule(
    @FieldKey("channel_id")
    val channelId: String?,
    val title: String?,
    @FieldKey("user_id")
    val targetUserId: String?,
    /**
     * 跳转类型
     */
    @FieldKey("link_type")
    val linkType: Int = 0,
    /**
     * 跳转页面
     */
    @FieldKey("link_page")
    val linkPage: Int? = null,
    /**
     * 额外参数
     */
    @FieldKey("link_params")
    val linkParams: LinkParams? = null,
)
