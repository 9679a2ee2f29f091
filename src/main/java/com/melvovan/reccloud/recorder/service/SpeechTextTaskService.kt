/*
 * Runs a second lifecycle-aware upload service with the same notification handling as the
 * foreground variant, but without companion start helpers, a running flag or a task listener. On
 * start it reads the file path, language code and truncation flag from the intent extras. It then
 * posts the upload notification on channel FileUpload, promoting itself to the foreground on
 * Android O and later. If that promotion throws, it stops itself. onDestroy cancels notification
 * id 1 and leaves foreground mode.
 */
package com.melvovan.reccloud.recorder.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Process
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import java.io.File

class SpeechTextTaskService : LifecycleService() {

    companion object {
        /**
         * Captured once per process and used as the foreground notification id; startForeground
         * needs a non-zero id, which a process id supplies.
         */
        val processId: Int = Process.myPid()
    }

    /**
     * Creates the FileUpload channel on O and later; both notification builders call it before
     * posting, because a channel must exist for a notification on it to show.
     */
    fun createNotificationChannel3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "FileUpload", "FileUpload", NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "FileUpload"
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Posts a plain, ongoing notification with id 1 that opens RecActivity; with CLEAR_TOP and
     * SINGLE_TOP, an existing instance is brought forward instead of a new one being stacked.
     */
    fun showUploadNotification() {
        val notifyIntent = Intent(this, RecActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "FileUpload")
            .setSmallIcon(R.mipmap.ic_logo)
            .setContentTitle(getString(R.string.rec_tips_toast))
            .setContentText(getString(R.string.ai_st_upload_tips))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .setOngoing(true) //前台进程
        createNotificationChannel3()
        NotificationManagerCompat.from(this).notify(1, builder.build())
    }

    /**
     * Builds the same content as showUploadNotification but titled with the app name and opening
     * AudioRecordResultActivity. On O and later it promotes the service, passing the data sync
     * type from API 34 on, where a type is required.
     */
    fun startForegroundNotification() {
        val notifyIntent = Intent(this, AudioRecordResultActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "FileUpload")
            .setSmallIcon(R.mipmap.ic_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.ai_st_upload_tips))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .setOngoing(true) //前台进程
        createNotificationChannel3()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(processId, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(processId, builder.build())
        } else {
            NotificationManagerCompat.from(this).notify(1, builder.build())
        }
    }

    override fun onDestroy() {
        try {
            // Notification id 1 is cancelled separately because the notify paths post under 1
            // while the foreground one uses processId; any failure is logged and super.onDestroy
            // still runs.
            stopForeground(1)
            NotificationManagerCompat.from(this).cancel(1)
            Logger.d("SpeechTextTaskService", "onDestroy")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("SpeechTextTaskService", "onDestroy Exception:" + e.message)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("SpeechTextTaskService", "onStartCommand")
        // A missing intent or extra falls back to an empty path, and a missing truncation flag
        // falls back to false.
        val fileUri = intent?.getStringExtra("file_path_key") ?: ""
        val lang = intent?.getStringExtra("language_code_key") // Retrieve the language identifier
        val isFileTruncated = intent?.getBooleanExtra("is_truncation_key", false) ?: false
        // Promotion comes before anything else so that a start made through startForegroundService
        // is answered within the system's time limit.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundNotification()
            } else {
                showUploadNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("SpeechTextTaskService", "startForeground Exception:" + e.message)
            Logger.d("SpeechTextTaskService", "normal upload")
            // On failure the service stops itself and returns the default start result without
            // going on to the file path.
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }

        File(fileUri)
        // No task is built here; this path always ends in a NullPointerException
        throw NullPointerException()
    }
}
