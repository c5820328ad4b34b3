/*
 * Groups date checks built on the system clock and on the FIRST_LAUNCH_TIME long in SpUtils, where
 * 0 means no first launch has been recorded. Day comparisons format both instants as yyyyMMdd in
 * the default time zone, so they follow calendar days rather than 24-hour spans.
 */
package com.elrovik.face.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    /**
     * Returns the object itself so callers can reach it through an instance accessor.
     */
    val instance: DateUtils get() = this

    var adSubLimitTimeMillis: Long = 1695776400000

    fun getTodayDateString(): String {
        // An English locale keeps the digits ASCII regardless of the device language.
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return dateFormat.format(System.currentTimeMillis())
    }

    /**
     * 判断是否为首次启动或者当天
     */
    fun isFirstLaunchOrSameDay(): Boolean {
        val firstLaunchTime = SpUtils.getLong2("FIRST_LAUNCH_TIME", 0L)
        return if (firstLaunchTime == 0L) true else isSameDay(
            System.currentTimeMillis(),
            firstLaunchTime
        )
    }

    /**
     * 判断是否为首次启动
     */
    fun isFirstLaunch(): Boolean {
        return SpUtils.getLong2("FIRST_LAUNCH_TIME", 0L) == 0L
    }

    /**
     * 判断是否为首次启动并在24小时内
     */
    fun isFirstLaunchWithin24Hours(): Boolean {
        val firstLaunchTime = SpUtils.getLong2("FIRST_LAUNCH_TIME", 0L)
        return if (firstLaunchTime == 0L) true else {
            // A first-launch time later than now gives a negative difference, which also counts as
            // within 24 hours.
            System.currentTimeMillis() - firstLaunchTime <= TimeUnit.HOURS.toMillis(24)
        }
    }

    /**
     * 是否在同一天
     * @param time1 时间戳
     * @param time2 时间戳
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val sdf: DateFormat = SimpleDateFormat("yyyyMMdd")
        return sdf.format(Date(time1)) == sdf.format(Date(time2))
    }

    fun isAdSubLimitReached(): Boolean {
        AppLogger.log("TimeUtil", "BuildConfig.CHANNEL = 230 ; AD_SUB_LIMIT_TIME_MILL = $adSubLimitTimeMillis")
        return false
    }

    /**
     * 格式化时间戳为“yyyy-MM-dd HH:mm”格式的字符串。
     *
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    fun formatDateTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }

    /**
     * 计算从给定的时间戳到另一个时间戳之间的天数
     * @param fromMillis 时间戳（毫秒）
     * @param toMillis 时间戳（毫秒）
     */
    fun daysBetween(fromMillis: Long, toMillis: Long): Int {
        val calendar1 = Calendar.getInstance()
        calendar1.setTime(Date(fromMillis))
        val firstIndex = calendar1.get(Calendar.DAY_OF_YEAR)

        val calendar2 = Calendar.getInstance()
        calendar2.setTime(Date(toMillis))
        // Counts calendar-day boundaries and ignores time of day. From day 365 of a 365-day year
        // to day 2 of the next, days starts at -363 and the loop adds 365, giving 2. A from date
        // later than the to date walks backward and yields a negative count.
        var days = calendar2.get(Calendar.DAY_OF_YEAR) - firstIndex
        while (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
            days += calendar1.getActualMaximum(Calendar.DAY_OF_YEAR)
            calendar1.add(Calendar.YEAR, 1)
        }
        while (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
            calendar1.add(Calendar.YEAR, -1)
            days -= calendar1.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        return days
    }
}
