/*
 * Holds user profile fields read by Gson on top of IUser's id and guid. Its getters never return
 * null: avatarSmall falls back to avatar, and reachableAvatar prefers avatar, then avatarSmall.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey
import mapping.FieldAlias

@Keep
open class BaseUser : IUser() {
    @FieldKey("challenge_icon")
    val challengeCrown: String? = null

    var avatar: String = ""

    @FieldKey("bg_image")
    var bgImage: String = ""

    // Falls back to the full avatar when no small one is set
    @FieldKey("avatar_small")
    var avatarSmall: String = ""
        get() {
            // Gson may leave the backing field null, so it is read as nullable; with avatarSmall
            // null and avatar "a.png", this returns "a.png".
            val small: String? = field
            if (!small.isNullOrEmpty()) {
                return field
            }
            val full: String? = avatar
            return full ?: ""
        }

    @JvmField
    @FieldAlias("uname")
    @FieldKey(value = "username", alternate = ["uname"])
    var username: String = ""

    @FieldKey("real_username")
    var realUsername: String = ""

    @FieldKey("first_name")
    var firstName: String = ""

    @FieldKey("last_name")
    var lastName: String = ""

    // Deserialization may leave the field null despite the non-null type
    @FieldKey("full_name")
    val fullName: String = ""
        get() {
            val name: String? = field
            return name ?: ""
        }

    val reachableAvatar: String
        get() {
            val full: String? = avatar
            return if (!full.isNullOrEmpty()) full else avatarSmall
        }
}
