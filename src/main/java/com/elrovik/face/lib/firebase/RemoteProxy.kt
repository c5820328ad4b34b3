/*
 * Reads every active Firebase Remote Config value, logging each key and value and copying it into
 * a local JSON object. fetchLaunch builds the flow from collectRemoteConfigs, moves its body to
 * Dispatchers.IO, and suspends until collection ends. The FirebaseRemoteConfig instance is
 * obtained on the first run and reused by later ones.
 */
package com.elrovik.face.lib.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import com.elrovik.face.utils.AppLogger

object RemoteProxy {
    val TAG = "RemoteProxy"
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val values = mutableMapOf<String, Any>()
    private val configs = mutableMapOf<String, ConfigSnapshot>()

    private fun collectRemoteConfigs(context: Context): kotlinx.coroutines.flow.Flow<ConfigSnapshot> {
        return flow {
            // Copies every remote config value into a JSON object, logging each entry
            val json = org.json.JSONObject()
            // Checking isInitialized first avoids an UninitializedPropertyAccessException on the
            // first call.
            if (!::remoteConfig.isInitialized) remoteConfig = FirebaseRemoteConfig.getInstance()
            var keys = remoteConfig.all
            keys.forEach {
                AppLogger.log(TAG, "${Thread.currentThread()} flow  fetch firebase remoteconfig key : ${it.key} value : ${it.value.asString()}")
                json.put(it.key, it.value.asString())
            }
        }
    }

    suspend fun fetchLaunch(context: Context) {
            // The empty catch swallows every upstream failure, so callers never see errors.
            collectRemoteConfigs(context)
                .flowOn(Dispatchers.IO)
                .catch {
                }
                .collect()
    }
}
