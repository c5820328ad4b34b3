package com.elrovik.face.ui.sub

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface SubLifecycle {

    /** Activity/Fragment 的 onResume() */
    fun onResume() {}

    /** Activity/Fragment 的 onPause() */
    fun onPause() {}

    /** Activity/Fragment 的 onStop() */
    fun onStop() {}

    /** Activity/Fragment 的 onDestroy() */
    fun onDestroy() {}

}
