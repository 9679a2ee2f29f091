/*
 * Coordinates one real-time speech-to-text recording in three steps. generateFileName makes a
 * timestamped name, createAudioFile creates the matching .wav file under the public Music
 * directory, and startRealtimeRecording hands the file path and token to
 * RealTimeAudioRecordService. The calls must run in that order, because startRealtimeRecording
 * does nothing while audioFile is null. When the service reports a stop, each registered listener
 * receives the file path and the shared recordTimer is cancelled.
 */
package app.common

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.util.Log
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTToken
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

/**
 * 实时语音转文本管理器
 * 用于管理实时录音和语音识别
 */
object RealTimeSttManager {
    private val TAG = "RealTimeSTTManager"
    
    /**
     * Listeners notified by the service's stop callback; nothing here removes them.
     */
    val listeners = mutableListOf<RecordUpdateListener>()

    var audioFile : File?= null
    
    // 录音时长记录
    @JvmField
    var startTimeMillis: Long = 0
    
    // 定时器
    @JvmField
    var recordTimer: Timer? = null

    
    // 文件名
    var fileName : String = ""
    
    /**
     * 创建音频文件
     */
    fun createAudioFile() {
        // fileName must already be set by generateFileName.
        val recordingDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + File.separator + fileName
        val filePath = "${recordingDirectory}.wav"
        val file = File(filePath)
        // Returns false if the file already exists; audioFile is assigned either way.
        file.createNewFile()
        audioFile = file
        Logger.d(TAG, "audioFilePath: $recordingDirectory")
    }
    
    /**
     * 生成文件名
     */
    fun generateFileName() {
        // Resets the elapsed-time base for a new recording.
        startTimeMillis = 0
        val currentTimeMillis = System.currentTimeMillis()
        // Second resolution, so two calls within the same second produce the same name.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val date = dateFormat.format(Date(currentTimeMillis))
        fileName = "RecCloud_$date"
    }


    /**
     * 开始实时录音
     */
    fun startRealtimeRecording(token:RealtimeSTTToken) {
        // Without a file from createAudioFile, nothing is started.
        audioFile?.let { file ->
            RealTimeAudioRecordService.recognitionCallback = object : RealtimeSTTRecognitionCallback {
                override fun callback(token: String, action: Int, result: Int, message: String) {
                }
            }

            val intent = Intent(GlobalApplication.appContext!!, RealTimeAudioRecordService::class.java)

            val filePath = file.absolutePath
            intent.putExtra("filePath", filePath)
            intent.putExtra("realTimeSttToken", token)
            // API 26+ requires startForegroundService when starting a service from the background.
            if (Build.VERSION.SDK_INT >= 26) {
                GlobalApplication.appContext!!.startForegroundService(intent)
            } else {
                Log.d("ScreenRecordService", "startCastService")
                GlobalApplication.appContext!!.startService(intent)
            }

            RealTimeAudioRecordService.stopCallback = object : RecordStopCallback {
                override fun stopCallback() {
                    // 通知录音页面更新 / Notify recording page to update
                    for (listener: RecordUpdateListener in listeners) {
                        if (audioFile != null) {
                            listener.onStopAudioRecord(audioFile!!.getAbsolutePath())
                        }
                        if (recordTimer != null) {
                            recordTimer!!.cancel()
                            recordTimer =  null
                        }
                    }
                }
            }
        }
    }
}
