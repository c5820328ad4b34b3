package com.elrovik.face.lib.util.handler

import android.os.Handler
import android.os.Looper
import android.os.Message

/** A Handler whose messages cannot crash the thread: a failing message is only logged. */
class SafeHandler(looper: Looper) : Handler(looper) {
    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
