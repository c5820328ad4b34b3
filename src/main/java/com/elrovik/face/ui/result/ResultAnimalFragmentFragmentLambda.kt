/*
 * Producer that always hands back the fragment it was built with.
 */
package com.elrovik.face.ui.result

import androidx.fragment.app.Fragment

class ResultAnimalFragmentFragmentLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
