/*
 * Holds one pet choice and packs it into an Android Parcel; CREATOR rebuilds it through the Parcel
 * constructor, which reads the fields in the order writeToParcel writes them.
 */
package com.elrovik.face.ui

import android.os.Parcel
import android.os.Parcelable

data class PetSelectBean(
    val petType: Int,
    val outlineResId: Int,
    val pagFilePath: String,
    var lock: Boolean = true,
    var petId : Long? = null
) :Parcelable{
    /**
     * Read order must match writeToParcel exactly, since a Parcel stores no field names; swapping
     * the two readInt calls would mix up petType and outlineResId.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(petType)
        dest.writeInt(outlineResId)
        dest.writeString(pagFilePath)
        // The Boolean travels as one byte, 1 when locked; the reader treats any nonzero byte as
        // true.
        dest.writeByte(if (lock) 1 else 0)
        // Written with a type tag so that readValue in the Parcel constructor can read it back
        dest.writeValue(petId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetSelectBean> {
        override fun createFromParcel(parcel: Parcel): PetSelectBean {
            return PetSelectBean(parcel)
        }

        override fun newArray(size: Int): Array<PetSelectBean?> {
            return arrayOfNulls(size)
        }
    }

}
