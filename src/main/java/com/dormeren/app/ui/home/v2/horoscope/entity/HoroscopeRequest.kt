/*
 * Wraps a single integer type value, with @Keep preserving it through code shrinking.
 */
package com.dormeren.app.ui.home.v2.horoscope.entity

import androidx.annotation.Keep

@Keep
data class HoroscopeRequest(val type: Int)
