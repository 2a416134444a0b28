package com.dormeren.app.ui.home.v2.lua.entity

import androidx.annotation.Keep
import ct.b

/**
 * Both fields are non-null Strings, unlike the nullable list in HoroscopeDetails.
 */
@Keep
data class LuaPhases(
    @field:b("lua_title") val title: String,
    @field:b("lua_report") val report: String,
)
