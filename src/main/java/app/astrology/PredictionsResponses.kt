/*
 * Aliases naming the HttpResult types that PredictionsApi returns, for Kotlin callers.
 */
package app.astrology

import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails
import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases
import com.helper.base.network.HttpResult

typealias HoroscopeResponse = HttpResult<HoroscopeDetails>
typealias MoonRespArrayResponse = HttpResult<LuaPhases>
typealias QueryChartResponse = HttpResult<com.dormeren.app.ui.predictions.entity.Chart>
/**
 * PlanetInfoResponse and PlanetDetailResponse are the same type, so either name fits any
 * HouseReport result.
 */
typealias PlanetInfoResponse = HttpResult<com.dormeren.app.ui.predictions.entity.HouseReport>
typealias PlanetDetailResponse = HttpResult<com.dormeren.app.ui.predictions.entity.HouseReport>
/**
 * A list of predictions, matching get-horoscope.
 */
typealias AstroInfoNumber2ArrayResponse = HttpResult<List<com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction>>
