/*
 * Country entry for the picker list, holding name, dial code, code, item type and sort letter,
 * with hand-written Parcelable support.
 */
package com.dormeren.app.feat.nationCode.entity

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.Keep
import android.os.Parcelable.Creator
import com.bumptech.glide.Glide

@Keep
class NationInfoEntity() : Parcelable {

    var name: String = ""
    var dial_code: String = ""
    var code: String = ""
    var itemType = 0
    var sortLetters = ""

    /**
     * Builds an entry that carries only a sort letter and an item type, while the text fields stay
     * empty.
     */
    constructor(sortLetters: String, typeSort: Int) : this() {
        this.sortLetters = sortLetters
        itemType = typeSort
    }

    /**
     * Glide loads the flag from assets named by the lowercased code with "+" turned into "_", so
     * code "US" gives nation/us.png.
     */
    fun loadFlag(imageView: ImageView) {
        Glide.with(imageView)
            .load("file:///android_asset/nation/${code.lowercase().replace("+", "_")}.png")
            .into(imageView)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeInt(1)
       dest.writeString(name)
       dest.writeString(dial_code)
       dest.writeString(code)
       dest.writeInt(itemType)
       dest.writeString(sortLetters)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<NationInfoEntity> =
            object : Creator<NationInfoEntity> {
                // writeToParcel writes a marker int followed by the fields, read back in the same order.
                override fun createFromParcel(p: Parcel) = NationInfoEntity().also {
                    p.readInt()
                    // Null strings from the parcel become empty strings, which matches the field
                    // defaults.
                    it.name = p.readString() ?: ""
                    it.dial_code = p.readString() ?: ""
                    it.code = p.readString() ?: ""
                    it.itemType = p.readInt()
                    it.sortLetters = p.readString() ?: ""
                }
                override fun newArray(size: Int) = arrayOfNulls<NationInfoEntity>(size)
            }
    }

}
