/*
 * Reads the result screen's single argument back from a navigation Bundle, using the same imgPath
 * key that toAnalyseResult writes. fromBundle throws IllegalArgumentException when the key is
 * absent or maps to null, so a built instance always holds a non-null path.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import androidx.navigation.NavArgs

public data class FaceAnalyseResultFragmentArgs(
  public val imgPath: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FaceAnalyseResultFragmentArgs {
      bundle.setClassLoader(FaceAnalyseResultFragmentArgs::class.java.classLoader)
      val __imgPath : String?
      if (bundle.containsKey("imgPath")) {
        __imgPath = bundle.getString("imgPath")
        if (__imgPath == null) {
          throw IllegalArgumentException("Argument \"imgPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imgPath\" is missing and does not have an android:defaultValue")
      }
      return FaceAnalyseResultFragmentArgs(__imgPath)
    }
  }
}
