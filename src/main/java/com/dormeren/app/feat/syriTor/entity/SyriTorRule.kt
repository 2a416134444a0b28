/*
 * Wraps a single required url string, with no JSON key override.
 */
package com.dormeren.app.feat.syriTor.entity

import androidx.annotation.Keep

@Keep
data class SyriTorRule(val url: String)
