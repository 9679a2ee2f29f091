/*
 * Records the screen, and optionally microphone or system audio, into an MPEG-4 file from a
 * foreground service. A caller starts it with an intent carrying the projection permission result
 * under code_key and data_key, and a VideoRecordConfig under config_key. onStartCommand shows the
 * ScreenRecord notification, as a media-projection foreground service on API 34 and up, and
 * obtains the MediaProjection. startRecording then builds a RecordSession holding a MediaMuxer for
 * the config's path, an optional AudioRecorder and a ScreenRecorder, and starts it. onDestroy
 * stops the session, then the projection, and removes the notification.
 */
package com.melvovan.reccloud.recorder.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaMuxer
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.android.util.AppHelper
import app.dispatch3.DispatchRunnable

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity

import recorder.projection.ScreenRecordCallback

import screenrecord.AudioRecorder
import screenrecord.RecordSession
import screenrecord.SampleWriter
import screenrecord.ScreenRecorder
import screenrecord.TrackAdder
import screenrecord.VideoRecordConfig

class ScreenRecordService : Service() {
    /**
     * Set only once startRecording has built the whole session, and nulled in onDestroy even if
     * stopping it throws.
     */
    @JvmField
    var recorder: RecordSession? = null

    @JvmField
    var mediaProjection: MediaProjection? = null

    private val handler = Handler(Looper.getMainLooper())
    private var startTime: Long = 0
    /**
     * Posted to the main looper when recording starts and removed first in onDestroy, so no
     * pending run is left after teardown.
     */
    private val stopRunnable: Runnable = DispatchRunnable(this, 23)

    /**
     * Registered on each new projection with a null handler, so its callbacks arrive on the main
     * looper that onStartCommand runs on.
     */
    @JvmField
    val projectionCallback: ScreenRecordCallback = ScreenRecordCallback(this)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The session is stopped while the projection is still alive, and each stop has its own try,
     * so a failing session stop still lets the projection be released. Notification 1 is cancelled
     * for the pre-O path.
     */
    override fun onDestroy() {
        handler.removeCallbacks(stopRunnable)
        stopForeground(STOP_FOREGROUND_REMOVE)
        isRecording = false

        if (recorder != null) {
            try {
                recorder!!.stop()
                Log.d("ScreenRecordService", "stop")
            } catch (e: Exception) {
                Log.d("Exception1", e.toString())
                e.printStackTrace()
            } finally {
                recorder = null
            }
        }

        try {
            mediaProjection?.stop()
        } catch (e: Exception) {
            Log.d("Exception2", e.toString())
            e.printStackTrace()
        }
        mediaProjection = null

        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(1)

        super.onDestroy()
    }

    /**
     * Newer platform versions require a running media-projection foreground service before
     * getMediaProjection, so the notification and startForeground come first and the projection is
     * requested only after them.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d("ScreenRecordService", "onStartCommand")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationIntent = Intent(this, RecActivity::class.java)
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)

            val channelId = "ScreenRecord"
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_logo) // 必须设置图标, 且API21后只会读取alpha通道
                    .setContentTitle(this.getString(R.string.app_name))
                    .setContentText(this.getString(R.string.rec_tips_content))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent).setAutoCancel(false).setOngoing(true)

            createChannel()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    processId,
                    builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(processId, builder.build())
            } else {
                // Notification manager
                val notificationManager = NotificationManagerCompat.from(this)
                notificationManager.notify(1, builder.build())
            }
        } else {
            val notificationIntent = Intent(this, RecActivity::class.java)
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)
            val channelId = "ScreenRecord"
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_logo) // 必须设置图标, 且API21后只会读取alpha通道
                    .setContentTitle(this.getString(R.string.rec_tips_toast))
                    .setContentText(this.getString(R.string.rec_tips_content))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent).setAutoCancel(false).setOngoing(true)

            createChannel()
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(1, builder.build())
        }

        isRecording = true
        startTime = System.currentTimeMillis()
        // post defers stopRunnable until after onStartCommand returns, so its first run comes
        // after the session below has been started.
        handler.post(stopRunnable)

        val projectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val resultCode = intent.getIntExtra("code_key", 0)
        // A missing data_key extra makes this cast throw, so callers must always pass the
        // permission result Intent.
        val data = intent.getParcelableExtra<Parcelable>("data_key") as Intent
        // getMediaProjection returns null unless resultCode is RESULT_OK, so the default 0 from a
        // missing code_key yields null and startRecording then throws on its non-null assertion.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data)
        mediaProjection?.registerCallback(projectionCallback, null)
        startRecording(intent)

        // Not sticky: the system will not recreate the service with a null intent, which the
        // non-null intent parameter could not take.
        return START_NOT_STICKY
    }

    private fun startRecording(intent: Intent) {
        val config = intent.getSerializableExtra("config_key") as VideoRecordConfig
        // Stored before the muxer opens the file, so recordingFilePath names the target even if
        // MediaMuxer creation throws.
        outputPath = config.filePath
        val mediaProjection = this.mediaProjection!!
        val session = RecordSession()
        session.config = config

        session.videoTrackIndex = -1
        session.audioTrackIndex = -1

        val audioRecordConfig = config.audioRecordConfig
        // System audio capture needs API 29, so on older versions it is switched off in the config
        // object itself. With mic off and system audio on, API 28 gives audioEnabled false and no
        // AudioRecorder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            audioRecordConfig.systemAudio = false
        }
        session.audioEnabled = audioRecordConfig.micAudio || audioRecordConfig.systemAudio
        Logger.d("VideoRecorder", "videoRecordConfig path: $outputPath")

        session.muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        if (audioRecordConfig.micAudio || audioRecordConfig.systemAudio) {
            // Slot 0 is used for audio and 1 for video, and each stream's TrackAdder and
            // SampleWriter must carry the same slot.
            val audioAdder: TrackAdder = TrackAdder(session, 0)
            val audioWriter = SampleWriter(session, 0)
            session.audioRecorder = AudioRecorder(
                audioRecordConfig = audioRecordConfig,
                mediaProjection = mediaProjection,
                audioTrackAdder = audioAdder,
                audioSampleWriter = audioWriter
            )
        }

        val screenRecordConfig = config.screenRecordConfig
        val videoAdder: TrackAdder = TrackAdder(session, 1)
        val videoWriter = SampleWriter(session, 1)
        session.screenRecorder = ScreenRecorder(
            config = screenRecordConfig,
            mediaProjection = mediaProjection,
            videoTrackAdder = videoAdder,
            videoSampleWriter = videoWriter
        )
        // Assigned before start so that onDestroy can still stop the session if starting it
        // throws.
        recorder = session

        session.start()
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = getSystemService(NotificationManager::class.java)
        val channel = AppHelper.createScreenRecordChannel()
        AppHelper.describeScreenRecordChannel(channel)
        manager!!.createNotificationChannel(channel)
    }

    companion object {
        var isRecording: Boolean = false
        var outputPath: String = ""
            private set

        /** The file the current or last recording is written to; empty before the first one. */
        val recordingFilePath: String
            get() = outputPath
        /**
         * Read once per process and used as the foreground notification id; the pre-O path and
         * onDestroy use id 1.
         */
        private val processId = android.os.Process.myPid()
    }
}
