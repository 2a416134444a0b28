/*
 * Pairs two nullable GardeRenResult lists, mbti and test; either one may be null.
 */
package com.dormeren.app.ui.predictions.gardeRen.entity

import androidx.annotation.Keep

@Keep
data class GardeRenHistory(
    val mbti: List<GardeRenResult>?,
    val test: List<GardeRenResult>?
)
