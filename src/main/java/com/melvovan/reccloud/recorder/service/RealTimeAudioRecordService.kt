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
import app.common.ActivationHelper
import app.common.RealTimeSTTCallback
import app.common.RealtimeSTTRecognitionCallback
import app.common.RecordStopCallback
import app.download3.RealTimeSttHelper
import app.download3.RealTimeSttNuiCallback
import org.json.JSONObject
import com.alibaba.idst.nui.Constants
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTToken
import java.io.File

/**
 * Foreground service of real-time speech to text: it records the microphone through the
 * recognizer of [sttHelper] (16 kHz mono PCM, mirrored into the WAV file given as the "filePath"
 * extra) with the "realTimeSttToken" extra. [service] exposes the current input level,
 * [recognitionCallback] hears the recognised text, [stopCallback] hears once when the service ends.
 */
class RealTimeAudioRecordService : Service() {

    companion object {
        private const val TAG = "RealTimeAudioRecord"
        private const val CHANNEL_ID = "RealTimeRecord"
        private const val NOTIFICATION_ID = 0x2A02

        /** Action value passed to [recognitionCallback] for a recognised text. */
        const val ACTION_RESULT = 0

        /** The running service, null while none runs. */
        @JvmField
        var service: RealTimeAudioRecordService? = null

        /** The recognizer and recorder state of the running session. */
        @JvmField
        var sttHelper: RealTimeSttHelper? = null

        /** Hears each recognised text: result is 1 for a finished sentence, 0 for a partial one. */
        @JvmField
        var recognitionCallback: RealtimeSTTRecognitionCallback? = null

        /** Told once the service has ended (the WAV file is then complete). */
        @JvmField
        var stopCallback: RecordStopCallback? = null

        /** True from the service's start until it is destroyed. */
        @JvmStatic
        var isRunning: Boolean = false
            private set
    }

    private var token: RealtimeSTTToken? = null

    /** The current smoothed input level, 0..1. */
    val volumeAmplitude: Float
        get() = sttHelper?.audioLevel ?: 0f

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startInForeground()
        // Already running: a repeated start only re-posts the notification and keeps the current
        // session.
        if (isRunning && sttHelper != null) {
            return START_NOT_STICKY
        }
        val filePath = intent?.getStringExtra("filePath")
        @Suppress("DEPRECATION")
        val sttToken = intent?.getSerializableExtra("realTimeSttToken") as? RealtimeSTTToken
        // An empty path or a missing token ends the service. onDestroy then finds no helper and
        // only resets the flags.
        if (filePath.isNullOrEmpty() || sttToken == null) {
            Log.w(TAG, "missing file path or token, stopping")
            stopSelf()
            return START_NOT_STICKY
        }
        token = sttToken
        // Published before the helper exists, so volumeAmplitude reads 0 until sttHelper is set.
        service = this
        isRunning = true
        val helper = RealTimeSttHelper(filePath, sttToken, object : RealTimeSTTCallback {
            override fun onResult(text: String, isFinal: Boolean) {
                // The callback gets the session token, ACTION_RESULT, and 1 for a final text or 0
                // for a partial one.
                recognitionCallback?.callback(sttToken.token, ACTION_RESULT, if (isFinal) 1 else 0, text)
                // The recognizer's JSON result goes to the page's listeners (SttResultHandler).
                ActivationHelper.dispatchAsrResult(text, isFinal)
            }
        })
        // The output file is set before initialize and startDialog, so the recorder has its target
        // from the first buffer.
        helper.outputFile = File(filePath)
        sttHelper = helper
        try {
            // The recognizer is set up with the session's key and token and reports to the helper.
            val params = JSONObject().apply {
                put("app_key", sttToken.app_key)
                put("token", sttToken.token)
                // device_id is given the token's task_id.
                put("device_id", sttToken.task_id)
            }.toString()
            helper.nativeNui.initialize(RealTimeSttNuiCallback(helper), params, Constants.LogLevel.LOG_LEVEL_INFO, false)
            val ret = helper.nativeNui.startDialog(Constants.VadMode.TYPE_P2T, RealTimeSttHelper.buildDialogParams())
            // startDialog reports failure by a nonzero code rather than an exception. Both failure
            // paths go to helper.handleError; this method does not stop the service itself.
            if (ret != 0) {
                helper.handleError(-2, ret, "startDialog: $ret")
            }
        } catch (e: Exception) {
            Log.e(TAG, "startDialog failed", e)
            helper.handleError(-5, -1, "startDialog: ${e.message}")
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The helper is cleared first, so volumeAmplitude drops to 0 and a new start is not
        // rejected while teardown runs.
        val helper = sttHelper
        sttHelper = null
        if (helper != null) {
            try {
                // The order is: recognizer stopped, recorder stopped and released, WAV header
                // written, then stream closed. The header is written once recording has ended, so
                // its data length is final.
                helper.nativeNui.stopDialog()
            } catch (e: Exception) {
                Log.w(TAG, "stopDialog: ${e.message}")
            }
            helper.audioRecord?.let {
                try {
                    // AudioRecord.stop throws IllegalStateException if recording never started;
                    // release still runs.
                    it.stop()
                } catch (e: IllegalStateException) {
                    Log.w(TAG, "audioRecord stop: ${e.message}")
                }
                it.release()
            }
            helper.audioRecord = null
            helper.updateWavHeader()
            try {
                helper.outputStream?.close()
            } catch (e: java.io.IOException) {
                Log.w(TAG, "close: ${e.message}")
            }
            helper.outputStream = null
            helper.started = false
            helper.audioLevel = 0f
        }
        service = null
        isRunning = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        // The callback is cleared before it runs, so it fires once per service.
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
