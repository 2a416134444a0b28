/*
 * Parcelable, Gson-parsed payment method whose getters derive display values: the icon depends on
 * whether id is "pix", and the label may carry the chosen instalment. selectedInstalment is
 * skipped by both parcelling and Gson, so after either it starts out null.
 */
package com.dormeren.app.ui.payment.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.dormeren.app.R
import com.google.gson.annotations.SerializedName as FieldKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class PayMethod(
    @field:FieldKey("name")
    var payMethodName: String = "",
    val id: String,
    @field:FieldKey("is_default")
    val default: Boolean,
    val instalments: List<InstalmentItem>?,
) : Parcelable {

    @IgnoredOnParcel
    val displayIcon: Int
        get() = if (id == "pix") R.drawable.ic_pix else R.drawable.ic_bank_card

    @IgnoredOnParcel
    val displayName: String
        get() = payMethodName

    // Falls back to the first instalment when none has been selected
    @IgnoredOnParcel
    @Transient
    var selectedInstalment: InstalmentItem? = null
        get() {
            if (field == null) {
                field = instalments?.firstOrNull()
            }
            return field
        }

    /**
     * A plan of value 3 and text "3x" turns "Card" into "Card (3x)"; a value of 0 or no
     * instalments leaves "Card".
     */
    val displayNameWithInstalment: String
        get() = if (selectedInstalment != null && selectedInstalment?.planValue != 0) "$payMethodName (${selectedInstalment?.readableName})" else payMethodName
}
