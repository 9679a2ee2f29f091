/*
 * Holds the app in the foreground with an ongoing FileSpaceUpload notification while an upload
 * runs; the service does no upload work itself. From API 26 the notification opens
 * STChooseTemplatePageActivity and the service calls startForeground, with the data-sync type on
 * API 34 and up. Below API 26 it only posts notification 1, which opens RecActivity. onDestroy
 * leaves the foreground and cancels notification 1.
 */
package com.melvovan.reccloud.recorder.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity

class SpaceUploadFileService : LifecycleService() {

    companion object {
        /**
         * Read once per process and used as the foreground notification id, while the pre-O notify
         * and the cancel in onDestroy use id 1.
         */
        private val processId = android.os.Process.myPid()
    }

    /**
     * Channels exist only from API 26, so older versions return; the id FileSpaceUpload must match
     * the channelId both builders use.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // 通知管理器初始化
        val manager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val ID = "FileSpaceUpload"
            val description = "FileSpaceUpload"
            val important = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(ID, ID, important)
            channel.description = description
            manager!!.createNotificationChannel(channel)
        }
    }

    /**
     * stopForeground removes the foreground notification; cancel(1) removes the one posted below
     * API 26, which never made the service foreground.
     */
    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(1)
        Logger.d("SpaceUploadFileService", "onDestroy")
        super.onDestroy()
    }

    /**
     * Every start command rebuilds and posts the notification again; with request code 0 and
     * FLAG_UPDATE_CURRENT the same PendingIntent is reused each time.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("SpaceUploadFileService", "onStartCommand")
        val isAudio = intent?.getBooleanExtra("is_audio_key", false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationIntent = Intent(
                this,
                STChooseTemplatePageActivity::class.java
            )
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // FLAG_IMMUTABLE exists from API 23, and newer versions require a mutability flag, so
            // it is added when available.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)

            val channelId = "FileSpaceUpload"
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_logo) // 必须设置图标, 且API21后只会读取alpha通道
                .setContentTitle(this.getString(R.string.app_name))
                .setContentText(this.getString(R.string.ai_st_upload_tips))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false).setOngoing(true)

            createChannel()

            // On API 34 and up the data-sync type must be declared for this service in the
            // manifest, or startForeground throws and the exception leaves onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    processId,
                    builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(processId, builder.build())
            } else {
                // Notification manager
                val notificationManager = NotificationManagerCompat.from(this)
                notificationManager.notify(1, builder.build())
            }
        } else {
            val notificationIntent = Intent(
                this,
                RecActivity::class.java
            )
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)

            val channelId = "FileSpaceUpload"
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_logo) // 必须设置图标, 且API21后只会读取alpha通道
                .setContentTitle(this.getString(R.string.rec_tips_toast))
                .setContentText(this.getString(R.string.ai_st_upload_tips))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false).setOngoing(true)

            createChannel()
            // Notification manager
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(1, builder.build())
        }

        Logger.d("SpaceUploadFileService", "localFileUploadRec")

        // The Service default returned here is START_STICKY on current targets, so the system may
        // recreate the service and call this with a null intent, which the ?. read of is_audio_key
        // above tolerates.
        return super.onStartCommand(intent, flags, startId)
    }
}
