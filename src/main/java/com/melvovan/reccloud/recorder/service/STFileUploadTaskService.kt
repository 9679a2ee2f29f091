/*
 * Keeps the app in the foreground while a file upload runs, and publishes upload state through the
 * companion fields and FileUploadTaskManager.service. onStartCommand first shows an ongoing
 * FileUpload notification, as a data-sync foreground service on API 34 and up. It then sets
 * uploading, installs a CallbackDispatcher built on this service and invokes uploadCallback.
 * stopService, stopUploadService and onDestroy each clear those two values, and both timeout
 * callbacks end in stopUploadService. If going foreground throws, the start is abandoned before
 * uploading is set or the callback runs.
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

import app.common.FileUploadTaskManager
import app.textvideo.CallbackDispatcher

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.NewMainActivity

class STFileUploadTaskService : LifecycleService() {

    companion object {
        /**
         * Invoked on each successful onStartCommand after uploading and
         * FileUploadTaskManager.service are set, so it already sees both; it is skipped when going
         * foreground fails.
         */
        var uploadCallback: (() -> Unit)? = null
        var uploading: Boolean = false
        /**
         * Read once per process and given to startForeground as the notification id, while the
         * pre-O notify paths and every cancel use id 1.
         */
        private val processId = android.os.Process.myPid()

        /**
         * Stops the service from outside once no upload is left; the flags are cleared at once, as
         * stopUploadService does.
         */
        @JvmStatic
        fun stopService() {
            uploading = false
            FileUploadTaskManager.service = null
            val context = GlobalApplication.appContext ?: return
            context.stopService(Intent(context, STFileUploadTaskService::class.java))
        }
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // 通知管理器初始化
        val manager = getSystemService(NotificationManager::class.java)
        val channel = NotificationChannel("FileUpload", "FileUpload", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "FileUpload"
        manager!!.createNotificationChannel(channel)
    }

    /**
     * Used only below API 26: posts an ongoing notification with id 1 without making the service
     * foreground, and createChannel returns at once there.
     */
    private fun showUploadNotification() {
        val notificationIntent = Intent(
            this,
            NewMainActivity::class.java
        )
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)
        val channelId = "FileUpload"
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_logo) // 必须设置图标, 且API21后只会读取alpha通道
                .setContentTitle(getString(R.string.rec_tips_toast))
                .setContentText(getString(R.string.ai_st_upload_tips))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) // between PRIORITY_MIN and PRIORITY_HIGH
                .setContentIntent(pendingIntent)//点击跳转事件
                .setAutoCancel(false)
                .setOngoing(true)

        createChannel()

        // Notification manager
        val notificationManager = NotificationManagerCompat.from(this)

        // Show the notification
        notificationManager.notify(1, builder.build())
    }

    private fun startUploadForeground() {

        val notificationIntent = Intent(
            this,
            NewMainActivity::class.java
        )
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)

        val channelId = "FileUpload"
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_logo) // 必须设置图标, 且API21后只会读取alpha通道
            .setContentTitle(this.getString(R.string.app_name))
            .setContentText(this.getString(R.string.ai_st_upload_tips))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false).setOngoing(true)

        createChannel()

        // On API 34 and up startForeground needs a type that the manifest declares for this
        // service, or it throws, which sends onStartCommand down its failure path.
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
    }

    /**
     * The flags are cleared first and each teardown step is wrapped on its own, so a failing
     * stopForeground still lets notification 1 be cancelled. stopSelfResult stops the service only
     * if startId is the latest start: after starts 1 and 2, a timeout for 1 leaves the service
     * running.
     */
    private fun stopUploadService(startId: Int, reason: String) {
        Logger.w("SpeechTextTaskService", "stopServiceNow reason=$reason, startId=$startId")
        uploading = false
        FileUploadTaskManager.service = null
        runCatching {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }.onFailure {
            Logger.w("SpeechTextTaskService", "stopForeground failed: ${it.message}")
        }

        runCatching {
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(1)
        }.onFailure {
            Logger.w("SpeechTextTaskService", "cancel notification failed: ${it.message}")
        }
        stopSelfResult(startId)
    }

    /**
     * One try covers all the teardown, so a throw in stopForeground skips the cancel. The flags
     * are already cleared by then, and super.onDestroy, which LifecycleService needs, still runs.
     */
    override fun onDestroy() {
        try {
            uploading = false
            FileUploadTaskManager.service = null
            stopForeground(STOP_FOREGROUND_REMOVE)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(1)
            Logger.d("SpeechTextTaskService", "onDestroy")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("SpeechTextTaskService", "onDestroy Exception:" + e.message)
        }

        super.onDestroy()
    }

    /**
     * Every start repeats the whole sequence: the notification is posted again, a new dispatcher
     * replaces the old one and uploadCallback runs again. The intent is never read, so a null one
     * is accepted.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("SpeechTextTaskService", "onStartCommand")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startUploadForeground()
            } else {
                showUploadNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("SpeechTextTaskService", "startForeground Exception:" + e.message)
            Logger.d("SpeechTextTaskService", "normal upload")
            // Returns before the state setup below, so uploading ends false and uploadCallback is
            // not run for this start.
            stopUploadService(startId, "startForeground_failed")
            return START_NOT_STICKY
        }

        uploading = true
        FileUploadTaskManager.service = CallbackDispatcher(this, 10)
        uploadCallback?.invoke()
        Logger.d("SpeechTextTaskService", "localFileUploadRec")

        // The Service default returned here is START_STICKY on current targets, so the system may
        // recreate the service after killing it and pass a null intent.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Both timeout callbacks must stop the service promptly, since the system raises an error
     * against the app if a timed-out foreground service keeps running; the two-argument form also
     * reports the service type.
     */
    override fun onTimeout(startId: Int) {
        Logger.w("SpeechTextTaskService", "onTimeout(startId=$startId), stopping upload foreground service")
        stopUploadService(startId, "fgs_timeout")
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        Logger.w(
            "SpeechTextTaskService",
            "onTimeout(startId=$startId, fgsType=$fgsType), stopping upload foreground service",
        )
        stopUploadService(startId, "fgs_timeout_type_$fgsType")
    }
}
