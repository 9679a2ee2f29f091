package com.melvovan.reccloud.recorder.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import app.common.AudioRecorder
import app.common.RecordStopCallback
import app.common.RecordingCallback
import app.util.RecorderState
import com.melvovan.reccloud.R
import java.io.File

/**
 * Foreground service that keeps a microphone recording of the record page alive while the app is
 * in the background. The recording itself is done by [AudioRecorder] into the file passed as the
 * "data_key" extra; [session] mirrors whether it is running (not paused), [isRunning] whether the
 * service is up. [stopCallback] hears once when the service ends.
 */
class AudioRecordService : Service(), RecordingCallback {

    companion object {
        private const val TAG = "AudioRecordService"
        private const val CHANNEL_ID = "AudioRecord"
        private const val NOTIFICATION_ID = 0x2A01

        /** The current recording session, null while no recording service runs. */
        @JvmField
        var session: RecorderState? = null

        /** Told once the service has ended (the recorded file is then complete). */
        @JvmField
        var stopCallback: RecordStopCallback? = null

        /** True from the service's start until it is destroyed. */
        @JvmStatic
        var isRunning: Boolean = false
            private set
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Comes before every early return: a service started as a foreground service must call
        // startForeground soon after starting, even if it stops right away.
        startInForeground()
        if (isRunning && session != null) {
            // Already recording: a repeated start only re-posts the notification.
            return START_NOT_STICKY
        }
        @Suppress("DEPRECATION")
        val file = intent?.getSerializableExtra("data_key") as? File ?: AudioRecorder.outputFile
        if (file == null) {
            Log.w(TAG, "no output file, stopping")
            stopSelf()
            return START_NOT_STICKY
        }
        AudioRecorder.outputFile = file
        // Removing before adding keeps this service in the list only once when it is started
        // again.
        AudioRecorder.listeners.remove(this)
        AudioRecorder.listeners.add(this)
        val state = RecorderState()
        // session and isRunning are set before recording starts, so onRecordStart, if called
        // during startRecording, finds the session.
        session = state
        isRunning = true
        if (!AudioRecorder.startRecording()) {
            Log.w(TAG, "recording could not start: ${file.absolutePath}")
            // stopSelf leads to onDestroy, which clears session and isRunning again.
            stopSelf()
            return START_NOT_STICKY
        }
        // Reads the recorder's real state in case no start callback came.
        state.active = AudioRecorder.isRecording()
        return START_NOT_STICKY
    }

    override fun onRecordStart() {
        session?.active = true
    }

    override fun onRecordPause() {
        session?.active = false
    }

    override fun onRecordStop() {
        session?.active = false
        stopSelf()
    }

    override fun onDestroy() {
        AudioRecorder.listeners.remove(this)
        // Stopped from outside while still recording: close the file so it is complete.
        AudioRecorder.stop()
        session?.active = false
        session = null
        isRunning = false
        // stopForeground(int) exists only from API 24; older versions use the boolean form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        // The callback is cleared before it runs, so it fires once, even if it starts a new
        // recording.
        val callback = stopCallback
        stopCallback = null
        callback?.stopCallback()
        super.onDestroy()
    }

    private fun startInForeground() {
        val manager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.rec_tips_toast), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.rec_tips_content))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setOngoing(true)
        // If there is no launch intent, the notification has no tap action.
        packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            launch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            builder.setContentIntent(
                PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        val notification: Notification = builder.build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30, a service must carry the microphone type to keep using the microphone
            // while the app is in the background.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }
}
