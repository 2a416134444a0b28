/*
 * Holds the Gson-mapped fields of a user profile on top of BaseUser: relation status, role flags,
 * icons, counts and intro. Each field reads the server key named in its annotation. relationStatus
 * drives the follow and block checks, and assigning it notifies data-binding observers.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import com.dormeren.app.entities.BaseUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
open class BaseUserInfo : BaseUser() {

    @FieldKey("relation_status")
    var relationStatus: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(121)
        }

    @FieldKey("is_healer")
    var asHealer: Int = 0

    @FieldKey("is_creator")
    var asCreator: Int = 0

    @FieldKey("healer_icon")
    val healerIcon: String = ""

    @FieldKey("healer_icon_content")
    val healerIconContent: String = ""

    /**
     * Gson fills this field from either "follower_number" or "follower".
     */
    @JvmField
    @FieldKey(value = "follower_number", alternate = ["follower"])
    var followerNumber = 0

    @FieldKey("total_courses")
    var totalCourses = 0

    @FieldKey("total_recipes")
    var totalRecipes = 0

    @FieldKey("total_videos")
    var totalVideos = 0

    @JvmField
    @FieldKey("timeline_number")
    var timelineNumber = 0

    @FieldKey("following_number")
    var followingNumber = 0

    /**
     * Gson can write null into a non-null String by reflection, so the getter maps null back to an
     * empty string.
     */
    var intro: String = ""
        get() = field ?: ""

    /**
     * Status 1 or 5 counts as following; only status 2 counts as blocked.
     */
    val hasFollowHim get() = relationStatus == 1 || relationStatus == 5

    fun hasBlocked() = relationStatus == 2

}
