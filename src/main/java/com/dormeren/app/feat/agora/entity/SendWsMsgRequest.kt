/*
 * Builds an outgoing websocket chat message that adds app version, device name and the session
 * token to the chat fields. The extra constructor fills these from the current session.
 */
package com.dormeren.app.feat.agora.entity

import androidx.annotation.Keep
import app.profile.ui.UserSession
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class SendWsMsgRequest(val avatar: String,
                      val content: String,
                      val guid: String,
                      @FieldKey("challenge_icon")
                            val challengeCrown: String?=null,
                      val type: Int,
                      val username:String,
                      val app_version:String,
                      val app_device:String,
                      val token:String,
                      @FieldKey("number")
                      val numberValue:String?=null
) {
        /**
         * Each sender field falls back to an empty string when the session user or the value is
         * absent. The crown falls back to null instead. app_version and app_device are fixed
         * literals, and type defaults to 300, as in ChatMsg.
         */
        constructor(content: String, type: Int = 300, numberValue: String?=null):this(
                UserSession.currentUser()?.avatarSmall?:"",
                content,
                UserSession.userGuid,
                UserSession.currentUser()?.challengeCrown,
                type,
                UserSession.currentUser()?.username?:"",
                "122",
                "android",
                UserSession.currentUser()?.token?:"",
                numberValue
                )
}
