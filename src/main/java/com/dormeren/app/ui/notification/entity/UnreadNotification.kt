package com.dormeren.app.ui.notification.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The count of unread notifications (notification/get-unread-number). */
@Keep
data class UnreadNotification(@SerializedName("unread_num") val unreadNum: Int = 0)
