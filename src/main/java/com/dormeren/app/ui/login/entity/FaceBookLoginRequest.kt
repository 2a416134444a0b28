package com.dormeren.app.ui.login.entity

import com.google.gson.annotations.SerializedName

/** Body of the Facebook sign-in: the Facebook profile and its access token. */
class FaceBookLoginRequest(
    val id: String,
    val name: String,
    val email: String,
    val avatar: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("first_name") val firstName: String,
)
