// Stand-in for Firebase Remote Config: no values are fetched, so the map of values is empty.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString() = value
}

class FirebaseRemoteConfig private constructor() {
    val all: Map<String, FirebaseRemoteConfigValue> get() = emptyMap()

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseRemoteConfig()
    }
}
