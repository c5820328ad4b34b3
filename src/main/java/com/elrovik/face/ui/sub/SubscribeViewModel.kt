/*
 * Holds a source string, empty by default, and navigation args that must be set before they are
 * read.
 */
package com.elrovik.face.ui.sub

import androidx.lifecycle.ViewModel

class SubscribeViewModel : ViewModel() {
    var source: String = ""

    lateinit var args: SubscribeFragmentArgs

    companion object
}
