/*
 * One horoscope prediction as an element and report pair, both defaulting to empty strings.
 */
package com.dormeren.app.ui.home.v2.horoscope.entity

import androidx.annotation.Keep

@Keep
data class HoroscopePrediction(val element: String = "", val report: String = "")
