/*
 * Defines the string codes for liked and not-liked states.
 */
package com.elrovik.face.data.mode.constant

object MaterialConstant {

    // 喜欢状态
    enum class Like(val value: String) {
        YES("0"),    // 喜欢
        NO("1")      // 不喜欢
    }
}
