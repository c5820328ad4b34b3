/*
 * Builds the navigation actions that leave the analyse screen: each nested data class pairs a
 * destination action id with a Bundle of its arguments, and the companion functions are the entry
 * points callers use. The Bundle is rebuilt on each read of arguments, with keys that the
 * receiving screen's argument parser must match.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.animalface.filter.R
import java.io.File
import java.io.Serializable

class AnalyseFragmentDirections private constructor() {
data class ActionAnalyseFragmentToAnalyseStartFragment(val isUseDemoModel: Boolean = false, val file: File? = null) : NavDirections {
  override val actionId: Int = R.id.action_analyseFragment_to_analyseStartFragment
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isUseDemoModel", this.isUseDemoModel)
      // java.io.File implements Serializable and not Parcelable, so the second branch is the one
      // taken; a null file is still stored under the key.
      if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
        result.putParcelable("file", this.file as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
        result.putSerializable("file", this.file as Serializable?)
      }
      return result
    }
}

data class ActionAnalyseFragmentToAnalyseResultFragment(public val imgPath: String) : NavDirections {
  override val actionId: Int = R.id.action_analyseFragment_to_analyseResultFragment
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("imgPath", this.imgPath)
      return result
    }
}

public companion object {
public fun toAnalyseStart(isUseDemoModel: Boolean = false, file: File? = null): NavDirections =
      ActionAnalyseFragmentToAnalyseStartFragment(isUseDemoModel, file)
public fun toAnalyseResult(imgPath: String): NavDirections = ActionAnalyseFragmentToAnalyseResultFragment(imgPath)
}

}
