package com.dormeren.app.ui.login.entity

import com.google.gson.annotations.SerializedName

/** Body of the SMS code request. */
class RequestSmsCode(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("cellphone") val cellphone: String,
)
