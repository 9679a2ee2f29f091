package com.melvovan.reccloud.recorder.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import app.callback2.ServiceBinder
import app.request.RecDownloadManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.pelnemex.common.logger.Logger

/**
 * Foreground service that keeps cloud-space and video-translation downloads alive while the app
 * is in the background. RecDownloadManager starts its tasks through [ServiceBinder] (the service
 * is the lifecycle owner of their requests) once [running] is set, and stops the service when all
 * tasks are idle.
 */
class RecDownloadTaskService : LifecycleService() {

    companion object {
        private const val CHANNEL_ID = "FileDownload"
        private const val NOTIFICATION_ID = 0x5244 // "RD"

        /**
         * Volatile because RecDownloadManager reads it from threads other than the main thread.
         */
        @Volatile
        var running: Boolean = false

        /** Run once the service is in the foreground (the task that asked for the service). */
        var downloadCallback: (() -> Unit)? = null

        private var instance: RecDownloadTaskService? = null

        /**
         * Does nothing if no instance exists. running is cleared before the stop, so no new task
         * is started through this service.
         */
        fun stopDownloadService() {
            val service = instance ?: return
            running = false
            // runCatching keeps a failing stopForeground from skipping stopSelf.
            runCatching { service.stopForeground(STOP_FOREGROUND_REMOVE) }
            service.stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        RecDownloadManager.serviceBinder = ServiceBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // LifecycleService's super call moves its lifecycle to started; requests owned by it
        // depend on that.
        super.onStartCommand(intent, flags, startId)
        try {
            startDownloadForeground()
        } catch (e: Exception) {
            // Without the foreground state the system would kill the process on API 26+.
            Logger.w("RecDownloadTaskService", "startForeground failed: ${e.message}")
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // Set only once the service is in the foreground. The callback is cleared before it runs,
        // so it runs once.
        running = true
        val callback = downloadCallback
        downloadCallback = null
        callback?.invoke()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        // The super call moves the lifecycle on before the binder is returned.
        super.onBind(intent)
        return RecDownloadManager.serviceBinder
    }

    override fun onDestroy() {
        running = false
        // The identity checks keep a late onDestroy of an old instance from clearing a newer
        // instance or its binder.
        if (instance === this) instance = null
        if ((RecDownloadManager.serviceBinder?.target) === this) RecDownloadManager.serviceBinder = null
        // Below API 26 the notification was posted with notify rather than startForeground, so it
        // is removed here.
        runCatching { NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID) }
        super.onDestroy()
    }

    private fun startDownloadForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val open = Intent(this, NewMainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pending = PendingIntent.getActivity(
            this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.key_downloading))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pending)
            .setOngoing(true)
            .build()
        when {
            // From API 34 startForeground must name a type, and here that type is data sync.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> startForeground(NOTIFICATION_ID, notification)
            else -> NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
        }
    }
}
