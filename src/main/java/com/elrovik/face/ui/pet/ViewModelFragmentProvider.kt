/*
 * Wraps a fixed fragment as a function that returns that same instance.
 */
package com.elrovik.face.ui.pet

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(val fragment: Fragment): () -> Fragment {
  override fun invoke(): Fragment {
   return fragment
  }
}
