package com.elrovik.face.utils

import android.content.Context

/** Values kept in memory for the life of the process, by key. */
class CacheStore private constructor() {
    private val values = HashMap<String, Any>()

    companion object {
        private val store = CacheStore()
        fun getInstance(context: Context) = store
    }

    @Synchronized
    fun get(key: String): Any? = values[key]

    @Synchronized
    fun put(key: String, value: Any) {
        values[key] = value
    }
}
