/*
 * Broadcast receiver that passes connectivity changes on to registered NetworkListener instances.
 * Callers register and unregister with addListener and removeListener. onReceive reads the
 * deprecated NetworkInfo extra from a CONNECTIVITY_ACTION broadcast and notifies every listener
 * only when the network is connected and available.
 */
package com.elrovik.face.ui.sub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.elrovik.face.utils.AppLogger

class NetworkReceiver : BroadcastReceiver() {
    private val tag = "NetworkReceiver"
    private val listeners = mutableListOf<NetworkListener>()
    
    /**
     * 添加网络状态监听器
     */
    fun addListener(listener: NetworkListener) {
        listeners.add(listener)
    }
    
    /**
     * 移除网络状态监听器
     */
    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            // A broadcast without the NetworkInfo extra is ignored.
            val networkInfo = intent.getParcelableExtra<NetworkInfo?>(ConnectivityManager.EXTRA_NETWORK_INFO) ?: return
            // Disconnects are only logged, so listeners are only ever called with true.
            if (NetworkInfo.State.CONNECTED == networkInfo.state && networkInfo.isAvailable) {
                AppLogger.log(tag, "网络已连接 type=${networkInfo.type}")
                // 通知所有监听器
                listeners.forEach { it.onNetworkChanged(true) }
            } else {
                AppLogger.log(tag, "网络已断开 type=${networkInfo.type}")
            }
        }
    }
}
