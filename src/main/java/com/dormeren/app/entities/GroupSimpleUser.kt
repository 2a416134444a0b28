/*
 * Describes a user in group lists as a data class, so equals, hashCode and copy cover all ten
 * constructor properties, UI flags included.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these defaults.
 */
@Keep
data class GroupSimpleUser(
        var guid:String= "",
        var username:String= "",
        var avatar:String= "",
        @FieldKey("avatar_small")
        var avatarSmall:String= "",
        @FieldKey("relation_status")
        var relationStatus:Int = 0,
        @FieldKey(value = "follower_number",alternate = ["follower"])
        var followerNumber:Int = 0,
        var selected:Boolean = false,
        var addBtn:Boolean = false,
        @FieldKey("user_role")
        var userRole:Int = 0,
        @FieldKey("group_role")
        var groupRole:Int = 0

):BaseObservable()
