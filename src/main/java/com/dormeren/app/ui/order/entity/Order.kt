/*
 * Holds one order as decoded from JSON, with Gson's SerializedName imported under the alias
 * FieldKey to map server keys to properties. Display helpers choose strings, covers and resource
 * ids from the type text, the live state and the nested user info. They read App.instance and
 * UserSession, so these must be ready before any helper runs. Setting status notifies data-binding
 * observers.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import app.media2.DateFormats
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.App
import com.google.gson.annotations.SerializedName as FieldKey
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Keep stops code shrinkers from removing or renaming members, so Gson's reflection-based mapping
 * still finds these properties.
 */
@Keep
data class Order (
    @FieldKey("order_id") var orderId: String = "",
    var healer: String = "",
    @FieldKey("user_id")var userId: String = "",
    var type: String = "",
    var tag: String = "",
    @FieldKey("tag_title")val tagTitle: String? = "",

    // report
    @FieldKey("report_title")var reportTitle: String = "",
    @FieldKey("report_bg")var reportBg: String = "",
    @FieldKey("report_question")val userQuestion: String? = null,

    val fee: Float = 0f,
    @FieldKey("total_fee") val totalFee: Float = 0f,
    @FieldKey("meal_id") val sessionItemPriceId: String? = null,
    @FieldKey("report_method") val reportMethod: String = "",
    @FieldKey("schedule_time") var scheduleTime: Long = 0, // seconds
    @FieldKey("schedule_endtime") var scheduleEndTime: Long = 0,
    var duration: Long = 0,
    @FieldKey("people_num") var peopleNum: Int = 0,
    @FieldKey("book_num") var bookNum: Int = 0,
    @JvmField var title: String = "",
    @FieldKey("product_tips")val productTips: String? = "",
    @JvmField var intro: String = "",
    @FieldKey("service_category_name") val serviceCategoryName: String? = "",
    @FieldKey("channel_id") val channelId: String? = "",
    @FieldKey("channel_cover_image") val channelCoverImage: String? = "",
    @FieldKey("preferential")var discountAvailable: Int = 0,
    @FieldKey("channel_type") @JvmField var liveState: Int? = null,
    @FieldKey("user_info") var userInfo: SimpleUser = SimpleUser(),
    @FieldKey("healer_info") var healerInfo: SimpleUser = SimpleUser(),

    @FieldKey("report_params")val reportParams: ReportParams? = null,

    @FieldKey("is_obs_stream")val obsEnabled: Int = 0,
    @FieldKey("obs_info")val obsInfo: ObsInfo? = null,

    @FieldKey("subscriber_list") val subscriberList: List<OrderUser>?,

    @FieldKey("report_upload_video")val attachVideo: Int,
    @FieldKey("post_status")val visibleState: Int, // 0: private 1: fan 2: public

    @FieldKey("show_time")val showDeadline: Int,

    @FieldKey("delivery_status") @JvmField var deliveryStatus: Int? = null,
    @FieldKey("delivery_status_txt")val deliveryStatusTxt: String? = null,
    @FieldKey("delivery_num") @JvmField var trackingNumber: String? = null,
    @FieldKey("address_info")val addressInfo: EditAddressRequest? = null,
    @FieldKey("goods_cover") val goodsCover: String? = null,
) : BaseObservable(), Serializable {

    // Declared in the body, so status is left out of the data class's equals, hashCode, copy and
    // toString. Gson writes fields by reflection, so a decoded value skips this setter and sends
    // no notification.
    var status: Int = 0
    set(value) {
        field = value
        // binding field id
        notifyPropertyChanged(147)
    }

    // True only when the signed-in user's guid equals the healer id string.
    fun amIHealer(): Boolean {
        return UserSession.userGuid == healer
    }

    // Returns intro for "group_session", a formatted birth summary for "report" or "product", and
    // an empty string for any other type.
    val introStr: String get() {
        return if (type == "group_session") {
            intro
        } else if (type in listOf("report", "product")) {

            val birthdateUTC = userInfo.birthdateUTC
            // A non-null birthdateUTC string is parsed first; otherwise dateOfBirth is read as
            // epoch seconds at UTC, so 0 gives 1970-01-01T00:00.
            val birthday = birthdateUTC?.run { DateFormats.parseLocalDateTime(this) } ?:
            LocalDateTime.ofEpochSecond(userInfo.dateOfBirth, 0, ZoneOffset.UTC)

            // The date part goes through getDateFormatter and the time part through
            // getTimeFormatter, in that order, along with the place of birth.
            App.instance.getString(R.string.report_user_info_desc,
                birthday.toLocalDate().format(DateFormats.getDateFormatter()),
                birthday.toLocalTime().format(DateFormats.getTimeFormatter()),
                userInfo.placeOfBirth)
        } else {
            ""
        }
    }

    // A "goods" order shows goodsCover, or "" when it is null. Any other type shows the channel
    // cover, and falls back to the healer's avatar when that cover is null or empty.
    val orderCover: String? get() {
        return if (type == "goods") goodsCover ?: "" else (if (channelCoverImage.isNullOrEmpty())
            healerInfo.reachableAvatar else channelCoverImage)
    }

    /**
     * 人数 直播形式
     */
    fun getPeopleCountOrType(): String {
        // Types "video" and "audio" get a call label; every other type shows the head count, e.g.
        // peopleNum 3 gives "3 " followed by the people string.
        return when(type) {
            "video" -> {
                App.instance.getString(R.string.video_call2)
            }
            "audio" -> {
                App.instance.getString(R.string.audio_call2)
            }
            else -> {
                "$peopleNum ${App.instance.getString(R.string.people)}"
            }
        }
    }

    fun getTagStr(): String? {
        // An empty or null tagTitle falls back to tag.
        return tagTitle.takeUnless { it.isNullOrEmpty() } ?: tag
    }

    fun getVisibleStateText(): Int {
        // Any value other than 0 or 1, not only 2, maps to the public label.
        return when(visibleState) {
            0 -> R.string.live_visibility_private
            1 -> R.string.live_visibility_fans
            else -> R.string.live_visibility_public
        }
    }

    /**
     * 2 hours
     */
    fun inUrgentTime(): Boolean {
        // A liveState of 2 is never urgent, whatever the schedule time.
        return if (2 == liveState) {
            false
        } else {
            // Both sides are in seconds. A start 3600 s away gives 3600 < 7200, so it is urgent; a
            // start already past gives a negative gap, which is urgent too.
            scheduleTime - System.currentTimeMillis() / 1000 < 60 * 60 * 2
        }
    }
}
