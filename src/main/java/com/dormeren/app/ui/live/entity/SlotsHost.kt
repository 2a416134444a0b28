/*
 * Builds a slot host from nothing, from an id, from a BaseUser or from a LiveCastUser. update
 * refreshes an existing host from a LiveCastUser in place.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

import com.dormeren.app.entities.BaseUser

import com.google.gson.annotations.SerializedName

@Keep
open class SlotsHost : LiveCastUser {
    @SerializedName("follower_number")
    var followerNumber: Int = 0
        /**
         * Outside code can only read this value; it is written from within this class or by Gson
         * through reflection.
         */
        private set

    var upcomingVideo: Boolean? = null

    constructor() : super()

    constructor(id: Int) : this() {
        this.id = id
    }

    constructor(u: BaseUser?) : this() {
        // A null user leaves the host at its defaults, and mic state, sk and role are never copied
        // from a BaseUser.
        u ?: return
        id = u.id
        guid = u.guid
        avatar = u.avatar
        avatarSmall = u.avatarSmall
        username = u.username
    }

    constructor(liveUser: LiveCastUser) : this() {
        id = liveUser.id
        guid = liveUser.guid
        avatar = liveUser.avatar
        avatarSmall = liveUser.avatarSmall
        username = liveUser.username
        updateMicState(liveUser.st)
        sk = liveUser.sk
        role = liveUser.role
    }

    /**
     * Copies the same fields as the LiveCastUser constructor, but calls updateMicState after
     * setting sk and role rather than before.
     */
    open fun update(liveUser: LiveCastUser) {
        id = liveUser.id
        guid = liveUser.guid
        avatar = liveUser.avatar
        avatarSmall = liveUser.avatarSmall
        username = liveUser.username
        sk = liveUser.sk
        role = liveUser.role
        updateMicState(liveUser.st)
    }
}
