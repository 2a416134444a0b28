package app.astrology

import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails
import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases
import com.helper.base.network.HttpResult

typealias HoroscopeResponse = HttpResult<HoroscopeDetails>
typealias MoonRespArrayResponse = HttpResult<LuaPhases>
