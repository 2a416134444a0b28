/*
 * Gson-mapped pair of title and report, read from the lua_title and lua_report keys.
 */
package com.dormeren.app.ui.home.v2.lua.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LuaPhases(
    @field:SerializedName("lua_title") val title: String,
    @field:SerializedName("lua_report") val report: String,
)
