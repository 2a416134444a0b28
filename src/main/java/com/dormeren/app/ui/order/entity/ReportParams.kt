/*
 * Mutable report fields that all default to empty strings; the two partner ids serialize under the
 * partner_s and partner_p keys.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ReportParams(
    @FieldKey("partner_s")
    var primaryPartnerId: String = "",
    @FieldKey("partner_p")
    var secondaryPartnerId: String = "",
    var title: String = "",
)
