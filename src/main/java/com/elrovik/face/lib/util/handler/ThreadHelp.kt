/*
 * Shares one handler on the main looper and one cached thread pool, and posts lambdas with a
 * receiver onto the main thread.
 */
package com.elrovik.face.lib.util.handler

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val mainHandler = SafeHandler(Looper.getMainLooper())

val executor: ExecutorService = Executors.newCachedThreadPool()

fun <T> postToMain(value: T, block: T.() -> Unit) {
    mainHandler.post {
        value.block()
    }
}

/**
 * On the main thread the value is set at once, and from any other thread postValue runs through
 * the main handler.
 */
fun <T> MutableLiveData<T>.setValueOnMain(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postToMain(this) { postValue(value) }
    }
}
