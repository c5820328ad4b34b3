/*
 * Callbacks a style controller uses to hand subscribe and close taps to its host.
 */
package com.elrovik.face.ui.sub

interface SubFuncInterface {
    // 点击订阅按钮
    fun onSubscribe()

    // 关闭页面
    fun close()
}
