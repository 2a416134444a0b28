/*
 * Holds one wheel prize that Gson parses from snake_case keys, and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order: three
 * ints, then six strings.
 */
package com.dormeren.app.feat.luckyWheel.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LuckyWheelResult(
    @FieldKey("product_id") val productId: Int,
    @FieldKey("product_type") val productType: Int,
    val number: Int,
    @FieldKey("total_fee") val totalFee: String,
    val title: String,
    @FieldKey("free_give_tips") val moreTitle: String?,
    val intro: String,
    val icon: String,
    @FieldKey("turntable_round_id") val turntableRoundId: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only moreTitle may be null here, because the read side unwraps every other string with !!
     * and throws if one is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(productId)
        writeInt(productType)
        writeInt(number)
        writeString(totalFee)
        writeString(title)
        writeString(moreTitle)
        writeString(intro)
        writeString(icon)
        writeString(turntableRoundId)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyWheelResult> =
            object : Parcelable.Creator<LuckyWheelResult> {
                // This reads fields in exactly the order writeToParcel writes them. Changing one
                // side without the other misreads every later field.
                override fun createFromParcel(p: Parcel) = LuckyWheelResult(p.readInt(), p.readInt(), p.readInt(),
                    p.readString()!!, p.readString()!!, p.readString(), p.readString()!!, p.readString()!!, p.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<LuckyWheelResult>(size)
            }
    }
}
