/*
 * Holds a single integer field, able, kept through code shrinking by Keep.
 */
package com.dormeren.app.feat.storeReview.entity

import androidx.annotation.Keep

@Keep
data class StoreReview(
    val able: Int
)
