/*
 * Pairs an integer feature type with an optional style string, filled from JSON by Gson and passed
 * between Android components as a Parcelable; the companion holds the creator and the named type
 * and style codes.
 */
package com.elrovik.face.ui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceFunction(
    @SerializedName("type")
    val type: Int,
    @SerializedName("style")
    val style: String?,
) : Parcelable {
    /**
     * Named CREATOR so Android finds it as the static Parcelable creator field; newArray returns
     * an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<FaceFunction> {
        const val TYPE_NON = -1
        const val TYPE_ANIMAL = 1
        const val TYPE_AGE = 2
        const val TYPE_GENDER = 3
        const val TYPE_MIX = 4
        const val TYPE_EMOTE = 5
        const val TYPE_ANIMAL_2 = 6
        const val TYPE_INS_STICKER = 9

        const val STYLE_INS_STICKER_1 = "1"
        const val STYLE_INS_STICKER_2 = "2"
        const val STYLE_INS_STICKER_3 = "3"
        const val STYLE_INS_STICKER_4 = "4"
        const val STYLE_INS_STICKER_5 = "5"
        const val STYLE_INS_STICKER_6 = "6"
        const val STYLE_INS_STICKER_7 = "7"
        const val STYLE_INS_STICKER_8 = "8"
        const val STYLE_INS_STICKER_9 = "9"
        const val STYLE_INS_STICKER_10 = "10"
        const val STYLE_INS_STICKER_NO = "-1"

        override fun createFromParcel(parcel: Parcel): FaceFunction {
            return FaceFunction(parcel)
        }

        override fun newArray(size: Int): Array<FaceFunction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, an int and then a nullable string,
     * so changing one side alone makes the other misread the Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }
}
