/*
 * Keeps speech-to-text upload work going by running a lifecycle-aware service that promotes itself
 * to the foreground with an ongoing notification. Callers start and stop it through the companion,
 * which also holds the process-wide isRunning flag and a resumeCallback hook. Each onStartCommand
 * first posts the notification. It then installs a listener on SpeechTextTaskManager that routes
 * started tasks into startUpload or restartUpload with this service, and finally runs
 * resumeCallback. onDestroy clears the flag and removes the notification.
 */
package com.melvovan.reccloud.recorder.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import speechtask.RecSpeechTextTask
import taskmanager.SpeechTextTaskManager

class SpeechTextTaskForegroundService : LifecycleService() {
    companion object {
        /**
         * Set true only after onStartCommand has posted its notification, and cleared first thing
         * in onDestroy; a failed promotion leaves it unchanged.
         */
        var isRunning = false

        /**
         * 恢复上传回调
         */
        var resumeCallback: (() -> Unit)? = null

        /**
         * Read once when the companion is initialised and reused as the foreground notification
         * id, so it differs from the id 1 used by the plain notify paths.
         */
        val processId: Int = Process.myPid()

        /**
         * On Android O and later the service must be started with startForegroundService, which
         * obliges it to call startForeground soon after; onStartCommand does that before anything
         * else. Throws if GlobalApplication.context is null.
         */
        fun startService() {
            val ctx = GlobalApplication.context!!
            val intent = Intent(ctx, SpeechTextTaskForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GlobalApplication.context!!.startForegroundService(intent)
            } else {
                GlobalApplication.context!!.startService(intent)
            }
        }

        fun stopService() {
            val ctx = GlobalApplication.context!!
            val intent = Intent(ctx, SpeechTextTaskForegroundService::class.java)
            GlobalApplication.context!!.stopService(intent)
        }
    }

    /**
     * Called before every post because on O and later a notification is only shown on a channel
     * that exists; recreating a channel with the same id and values changes nothing.
     */
    fun createNotificationChannel2() {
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
        createNotificationChannel2()
        NotificationManagerCompat.from(this).notify(1, builder.build())
    }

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
        createNotificationChannel2()

        // API 34 and later require a foreground service type when promoting, so data sync is
        // passed there. Below O the service only posts a regular notification with id 1.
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
            // The flag is cleared first so it resets even if the notification calls below throw;
            // super.onDestroy sits outside the try so it always runs.
            isRunning = false
            stopForeground(1)
            // Id 1 is the one used by showUploadNotification and the pre-O branch; the foreground
            // notification, keyed by processId, is left to stopForeground.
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
            // If promotion throws, the service stops itself and returns early, so isRunning keeps
            // its old value and no listener or resume callback is set up.
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        isRunning = true
        // Replaces whatever listener the manager already holds, so only the most recent start
        // command's listener receives tasks.
        SpeechTextTaskManager.taskListener = object : SpeechTextTaskManager.TaskListener {
            override fun onTaskStart(task: RecSpeechTextTask, state: RecSpeechTextTask.TaskState) {
                // A stored aliUniqidTemp sends the task down the retry path, restartUpload with
                // that id and its title; without one a fresh startUpload runs. Either way this
                // service is handed to the task.
                if (task.info.aliUniqidTemp != null) {
                    Log.d("SpeechTextTaskService", "创建任务失败-重试")
                    task.restartUpload(
                        task.info.aliUniqidTemp!!,
                        task.info.title,
                        state,
                        this@SpeechTextTaskForegroundService
                    )
                } else {
                    task.startUpload(state, this@SpeechTextTaskForegroundService)
                }
            }

            override fun onTaskStop(task: RecSpeechTextTask) {
                // Only marks the task as stopped; nothing here cancels its work.
                task.isStopped = true
            }
        }

        // Runs only after the listener is in place; the callback is not cleared, so every later
        // start command invokes it again.
        resumeCallback?.let { it() }

        Logger.d("SpeechTextTaskService", "localFileUploadRec")

        return super.onStartCommand(intent, flags, startId)
    }
}
