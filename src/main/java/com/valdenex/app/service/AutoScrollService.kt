/*
 * Keeps a foreground service running behind a low-importance, ongoing notification and does
 * nothing else. onCreate registers the channel before any start command, and each start command
 * calls startForeground with the same fixed ID. A repeated start therefore replaces the one
 * notification instead of adding another. Binding is not supported.
 */
package com.valdenex.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat

class AutoScrollService : Service() {

    companion object {
        private const val CHANNEL_ID = "auto_scroll_channel"
        private const val NOTIFICATION_ID = 1001
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command, not just the first, and reuses NOTIFICATION_ID so the shown
        // notification is updated in place.
        startForeground(NOTIFICATION_ID, createNotification())
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Registering a channel ID that already exists does not create a second channel, so calling
     * this on every onCreate is harmless.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "\u5c0f\u871c\u8702",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "\u540e\u53f0\u8fd0\u884c\u901a\u77e5"
        }
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
    }

    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("\u5c0f\u871c\u8702")
            .setContentText("\u6b63\u5728\u8fd0\u884c\u4e2d...")
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }
}
