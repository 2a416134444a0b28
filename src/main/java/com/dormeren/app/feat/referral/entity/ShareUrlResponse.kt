/*
 * Reply that carries a share link; url is nullable, so callers must handle a missing value.
 */
package com.dormeren.app.feat.referral.entity

import androidx.annotation.Keep

@Keep
data class ShareUrlResponse(
    val url: String?
)
