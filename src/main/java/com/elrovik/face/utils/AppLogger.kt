package com.elrovik.face.utils

import android.content.Context
import android.util.Log
import logging.LogRouter

/**
 * The app's one logger. Messages go to Android's log and to [LogRouter], which keeps the latest
 * entries for the log viewer.
 */
object AppLogger {

    private const val DEFAULT_TAG = "AnimalFace"

    val instance: AppLogger get() = this

    /** A logger bound to one tag: `AppLogger.tag("X").d("...")`. */
    class Tagged(private val tag: String) {
        fun d(msg: String) = write(Log.DEBUG, tag, msg)
        fun e(msg: String) = write(Log.ERROR, tag, msg)
        fun debug(msg: String) = d(msg)
    }

    fun tag(tag: String) = Tagged(tag)

    fun withTag(tag: String) = Tagged(tag)

    fun e(tag: String) = Tagged(tag)

    fun logger(context: Context?) = Tagged(DEFAULT_TAG)

    fun log(msg: String) = write(Log.DEBUG, DEFAULT_TAG, msg)

    fun log(tag: String, msg: String) = write(Log.DEBUG, tag, msg)

    fun d(msg: String) = write(Log.DEBUG, DEFAULT_TAG, msg)

    fun d(tag: String, msg: String) = write(Log.DEBUG, tag, msg)

    fun info(tag: String, msg: String) = write(Log.INFO, tag, msg)

    fun e(tag: String, msg: String) = write(Log.ERROR, tag, msg)

    fun error(tag: String, msg: String) = write(Log.ERROR, tag, msg)

    fun logE(tag: String, msg: String) = write(Log.ERROR, tag, msg)

    private fun write(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
        LogRouter.add(tag, msg)
    }
}
