/*
 * Registers a high-importance notification channel on API 26 and later and does nothing on older
 * versions, which have no channels. The channel name is a literal string rather than a localized
 * resource.
 */
package com.elrovik.face.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationHelper {
    fun createNotificationChannel2(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "animal_face_channel_name"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("animal_face_channel_id", name, importance)
            val notificationManager: NotificationManager = context.getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(channel)
        }
    }
}
