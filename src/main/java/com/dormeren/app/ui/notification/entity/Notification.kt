/*
 * Holds one notification as parsed by Gson. FieldKey, which is @SerializedName, maps the
 * snake_case JSON keys, and @Keep stops shrinking from renaming the fields that Gson reads by
 * reflection.
 */
package com.dormeren.app.ui.notification.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Only relationStatus is mutable and exposed as a plain Java field; the other values stay fixed
 * once parsed, and jumpId, jumpImg and highlight may be null.
 */
@Keep
data class Notification(
    /***
     * 发送者id
     */
    @FieldKey("from_uid")
    val fromUid: String,
    /***
     * 发送者名称
     */
    @FieldKey("from_username")
    val fromUsername: String,
    /***
     * 消息ID
     */
    val id: String,
    /***
     * 左侧图标
     */
    @FieldKey("item_left_img")
    val itemLeftImg: String,
    /***
     * 跳转ID
     */
    @FieldKey("jump_id")
    val jumpId: String?,
    /***
     * 跳转缩略图
     */
    @FieldKey("jump_img")
    val jumpImg: String?,
    /***
     * 消息类型
     */
    @FieldKey("msg_type")
    val msgType: Int,
    /***
     * 是否已读
     */
    @FieldKey("read_status")
    val readStatus: Int,
    /***
     * 关系状态
     */
    @FieldKey("relation_status")
    @JvmField
    var relationStatus: Int?,
    /***
     * 发送时间
     */
    val timestamp: Long,
    /***
     * 标题
     */
    val title: String,
    /***
     * 高亮内容
     */
    val highlight: String?
) : BaseObservable()
