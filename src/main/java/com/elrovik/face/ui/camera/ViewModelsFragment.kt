/*
 * The returned lambda hands back the same fragment instance on every call.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment

fun viewModelsFragment(fragment: Fragment): () -> Fragment {
    return { fragment }
}
