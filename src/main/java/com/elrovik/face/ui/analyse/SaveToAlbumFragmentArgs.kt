/*
 * Rebuilds the fragment's single required argument from a Bundle. It first sets the bundle's class
 * loader so the stored object can be read back, then checks that SaveToAlbumData is Parcelable or
 * Serializable before it casts the "data" entry. If the key is missing or its value is null, it
 * throws IllegalArgumentException, since there is no default to use.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elrovik.face.ui.SaveToAlbumData
import java.io.Serializable

public data class SaveToAlbumFragmentArgs public constructor(
  public val `data`: SaveToAlbumData,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SaveToAlbumFragmentArgs {
      // Without this class loader, reading a Parcelable of an app class from the bundle can fail
      // to find the class.
      bundle.classLoader = SaveToAlbumFragmentArgs::class.java.classLoader
      val __data : SaveToAlbumData?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(SaveToAlbumData::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveToAlbumData::class.java)) {
          __data = bundle.get("data") as SaveToAlbumData?
        } else {
          throw UnsupportedOperationException(SaveToAlbumData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from the missing-key
        // case below.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return SaveToAlbumFragmentArgs(__data)
    }
  }
}
