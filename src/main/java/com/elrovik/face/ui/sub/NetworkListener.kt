package com.elrovik.face.ui.sub

/**
 * 网络状态监听接口
 */
interface NetworkListener {
    
    /**
     * 网络状态变化回调
     * @param isConnected true 表示网络已连接, false 表示网络已断开
     */
    fun onNetworkChanged(isConnected: Boolean)
}
