/*
 * Reads and writes single values in one SharedPreferences file named Config, which is looked up
 * from the application on each call. Writes use apply, so the in-memory value changes at once and
 * the disk write happens later. Absent keys return the given default. The unsuffixed methods and
 * the instance accessor are aliases of the suffixed ones, so both sets of names use the same keys.
 */
package com.elrovik.face.utils

import android.content.SharedPreferences
import com.elrovik.face.App

object SpUtils {
    fun putString2(key: String, value: String) {
        val sp: SharedPreferences = App.application.getSharedPreferences("Config", 0)
        sp.edit().putString(key, value).apply()
    }

    fun getString2(key: String, defValue: String): String? {
        val sp: SharedPreferences = App.application.getSharedPreferences("Config", 0)
        return sp.getString(key, defValue)
    }

    /**
     * Reading a key that was written with a different type throws ClassCastException, so each key
     * must keep one type across these methods.
     */
    fun getInt2(key: String, defValue: Int): Int {
        val sp: SharedPreferences
        sp = App.application.getSharedPreferences("Config", 0)
        return sp.getInt(key, defValue)
    }

    fun putInt2(key: String, value: Int) {
        val sp: SharedPreferences = App.application.getSharedPreferences("Config", 0)
        sp.edit().putInt(key, value).apply()
    }

    /**
     * Logs every long read and write with its key and value, including the FIRST_LAUNCH_TIME
     * checks made by DateUtils.
     */
    fun getLong2(key: String, defValue: Long): Long {
        val sp = App.application
            .getSharedPreferences("Config", 0)
        val value = sp.getLong(key, defValue)
        AppLogger.log("SPUtil", "getLong key = $key ; value = $value")
        return value
    }

    fun putLong2(key: String, value: Long) {
        AppLogger.log("SPUtil", "putLong key = $key ; value = $value")
        val sp: SharedPreferences = App.application.getSharedPreferences("Config", 0)
        sp.edit().putLong(key, value).apply()
    }

    fun putBoolean2(key: String, value: Boolean) {
        val sp: SharedPreferences = App.application.getSharedPreferences("Config", 0)
        sp.edit().putBoolean(key, value).apply()
    }

    /**
     * Defaults to false, so a missing key and a stored false look the same.
     */
    fun getBoolean2(key: String): Boolean {
        return getBooleanWithDefault(key, false)
    }

    fun getBooleanWithDefault(key: String, defValue: Boolean): Boolean {
        val sp: SharedPreferences = App.application.getSharedPreferences("Config", 0)
        return sp.getBoolean(key, defValue)
    }

    val instance: SpUtils get() = this

    fun getString(key: String, defValue: String) = getString2(key, defValue)
    fun putString(key: String, value: String) = putString2(key, value)
    fun getInt(key: String, defValue: Int) = getInt2(key, defValue)
    fun putInt(key: String, value: Int) = putInt2(key, value)
    fun getLong(key: String, defValue: Long) = getLong2(key, defValue)
    fun putLong(key: String, value: Long) = putLong2(key, value)
    fun getBoolean(key: String, defValue: Boolean) = getBooleanWithDefault(key, defValue)
    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)
}
