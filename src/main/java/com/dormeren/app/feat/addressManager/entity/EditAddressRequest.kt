/*
 * Carries the fields of an address edit, in two forms. Gson turns it into JSON under the
 * snake_case keys given. It also passes between Android components as a Parcelable, and
 * writeToParcel and CREATOR handle the same ten values in one fixed order, so adding or moving a
 * field means changing both in step.
 */
package com.dormeren.app.feat.addressManager.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class EditAddressRequest(
        val id:String?=null,
        val name: String,
        @FieldKey("phone_number")
        val telephone: String,
        @FieldKey("address")
        val street: String,
        @FieldKey("extra_note")
        val streetNot: String,
        val city: String,
        @FieldKey("district")
        val state: String,
        val cep: String,
        val cpf: String?,
        @FieldKey("is_default")
        val asDefault: Int=0
): Parcelable{

        /**
         * Returns 0 because the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * id and cpf may be written as null. asDefault goes last as an int, so it is 0 unless the
         * caller set another value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
                dest.writeString(telephone)
                dest.writeString(street)
                dest.writeString(streetNot)
                dest.writeString(city)
                dest.writeString(state)
                dest.writeString(cep)
                dest.writeString(cpf)
                dest.writeInt(asDefault)
        }

        companion object {
                // Reads the fields in the order writeToParcel writes them
                @JvmField
                val CREATOR: Parcelable.Creator<EditAddressRequest> = object : Parcelable.Creator<EditAddressRequest> {
                        override fun createFromParcel(parcel: Parcel): EditAddressRequest {
                                // Only id and cpf are read as nullable. The other seven strings
                                // are asserted with !!, so a parcel with null in one of those
                                // slots throws NullPointerException.
                                return EditAddressRequest(
                                        parcel.readString(),
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString(),
                                        parcel.readInt()
                                )
                        }

                        override fun newArray(size: Int): Array<EditAddressRequest?> {
                                // Returns an array of the requested size filled with nulls, as
                                // Parcelable.Creator requires.
                                return arrayOfNulls(size)
                        }
                }
        }

}
