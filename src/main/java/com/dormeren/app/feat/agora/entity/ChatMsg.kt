/*
 * Models a chat message that Gson maps from JSON, and username may arrive under either "username"
 * or "name".
 */
package com.dormeren.app.feat.agora.entity

import androidx.annotation.Keep
import app.profile.ui.UserSession
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The default for clientMsgId is evaluated on each construction, so each message built without one
 * gets a fresh value.
 */
@Keep
class ChatMsg constructor(
        val avatar: String,
        val content: String,
        val guid: String,
        @FieldKey("challenge_icon")
        val challengeCrown: String?=null,
        var type: Int,
        @FieldKey(value = "username",alternate = ["name"])
        val username: String,
        @FieldKey("number")
        val  numberValue:String?=null,
        @FieldKey("client_message_id")
        val clientMsgId:String=System.currentTimeMillis().toString()+UserSession.userGuid
) {
        /**
         * Takes avatar, crown and username from the current session user, with an empty string
         * when there is no user or value. numberValue stays null. clientMsgId is the current
         * millis followed by the guid, e.g. 1000 and g7 give "1000g7".
         */
        constructor(content: String, type: Int = 300):this(
                UserSession.currentUser()?.avatarSmall?:"",
                content,
                UserSession.userGuid,
                UserSession.currentUser()?.challengeCrown,
                type,
                UserSession.currentUser()?.username?:""
        )
}
