/*
 * Holds an ad's id, its loaded data, its behavior callback and its load state. The loading
 * LiveData starts as false.
 */
package com.elrovik.face.lib.ad

import androidx.lifecycle.MutableLiveData

abstract class BaseAd<T : AdBehavior, D>(adId : String) {


    var adId : String = adId
    private var adData : D?= null
    private var callback : T ? = null
    var loading = MutableLiveData(false)
    var loaded = false


    fun getCallback() = callback


    open fun setCallback(callback: T?) {
        this.callback = callback
    }

    fun getAdData() = adData

    fun setAdData(adData: D?) {
        this.adData = adData
    }

    /**
     * Unlike setCallback, this is not open, so any subclass override of setCallback is bypassed.
     */
    fun bindCallback(cb: T?) {
        this.callback = cb
    }
}
