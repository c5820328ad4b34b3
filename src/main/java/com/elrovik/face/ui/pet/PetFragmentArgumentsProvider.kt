/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException when the fragment has
 * none.
 */
package com.elrovik.face.ui.pet

import android.os.Bundle
import androidx.fragment.app.Fragment

class PetFragmentArgumentsProvider(val fragment: Fragment): () -> Bundle  {
  override fun invoke(): Bundle {
    return fragment.arguments
      ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
