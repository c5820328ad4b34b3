/*
 * ViewModel that builds a LibInit on request, scoped to viewModelScope.
 */
package com.elrovik.face.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elrovik.face.lib.LibInit

class AppViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * Null until initLib runs; each later call replaces the earlier instance.
     */
    private var libInit: LibInit? = null

    fun initLib() {
        libInit = LibInit(app, viewModelScope)
    }
}
