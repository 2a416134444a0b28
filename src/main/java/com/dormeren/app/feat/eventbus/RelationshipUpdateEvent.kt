/*
 * Pairs a guid with an integer relationship value, both required.
 */
package com.dormeren.app.feat.eventbus

import androidx.annotation.Keep

@Keep
data class RelationshipUpdateEvent(val guid: String, val relationship: Int)
