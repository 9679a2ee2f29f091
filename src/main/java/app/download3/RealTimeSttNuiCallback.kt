/*
 * Receives NativeNui's callbacks for one RealTimeSttHelper session and acts only through the
 * helper's shared fields. Audio state changes create, start, stop or release the AudioRecord.
 * onNuiNeedAudioData then reads PCM from it, updates the smoothed level and appends the same bytes
 * to the WAV file. Recognition events forward partial and sentence-end text to the helper's
 * listener and route ASR and microphone errors to handleError. Transcription start resets the
 * retry count and prepares each RealTimeSttManager listener's view model and upload task.
 */
package app.download3

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.RealTimeSttManager
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.RealTimeSttTask
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.log10
import kotlin.math.sqrt

class RealTimeSttNuiCallback(private val helper: RealTimeSttHelper) : INativeNuiCallback {
     override fun onNuiVprEventCallback(p0: Constants.NuiVprEvent?) {

     }

     override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
         // STATE_PAUSE only stops the recorder, so the next STATE_OPEN reuses it and calls
         // startRecording again; a new recorder is built only after STATE_CLOSE has nulled the
         // field.
         if (state === Constants.AudioState.STATE_OPEN) {
             if (helper.audioRecord != null) {
             } else {
                 // The buffer size is at least helper.frameSize, 640 bytes (20 ms of 16 kHz 16-bit
                 // mono), and no less than the device minimum; the format matches the WAV header.
                 @SuppressLint("MissingPermission") val audioRecord = AudioRecord(
                     MediaRecorder.AudioSource.DEFAULT,
                     RealTimeSttHelper.SAMPLE_RATE,
                     AudioFormat.CHANNEL_IN_MONO,
                     AudioFormat.ENCODING_PCM_16BIT,
                     maxOf(
                         helper.frameSize,
                         AudioRecord.getMinBufferSize(
                             RealTimeSttHelper.SAMPLE_RATE,
                             AudioFormat.CHANNEL_IN_MONO,
                             AudioFormat.ENCODING_PCM_16BIT
                         )
                     )
                 )

                 helper.audioRecord = audioRecord
             }

             helper.audioRecord?.let { audioRecord ->
                 helper.audioRecord?.startRecording()
             }
             Logger.i("RealTimeSTTHelper", "audio recorder start done")

         } else if (state === Constants.AudioState.STATE_CLOSE) {
             Logger.i("RealTimeSTTHelper", "audio recorder close")
             // Release runs on close. A later STATE_OPEN finds audioRecord null and builds a new
             // one.
             helper.audioRecord?.let { audioRecord ->
                 helper.audioRecord?.release()
             }
             helper.audioRecord = null
         } else if (state === Constants.AudioState.STATE_PAUSE) {
             Logger.i("RealTimeSTTHelper", "audio recorder onPause")
             helper.audioRecord?.let { audioRecord ->
                 helper.audioRecord?.stop()
             }
         }
     }

     override fun onNuiAudioRMSChanged(p0: Float) {

     }

     override fun onNuiEventCallback(
         event: Constants.NuiEvent?,
         resultCode: Int,
         arg2: Int,
         kwsResult: KwsResult?,
         asrResult: AsrResult?
     ) {
        // Partial results pass false and sentence ends pass true as the second argument; a null
        // AsrResult is forwarded as empty text.
        if (event === Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) {
             Logger.d(
                 "RealTimeSTTHelper",
                 "实时识别完成 event: $event, resultCode: $resultCode"
             )
         } else if (event === Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            helper.realTimeSTTListener.onResult(asrResult?.allResponse ?: "",false)
         } else if (event === Constants.NuiEvent.EVENT_SENTENCE_END) {
            helper.realTimeSTTListener.onResult(asrResult?.allResponse ?: "",true)
         } else if (event === Constants.NuiEvent.EVENT_ASR_ERROR) {
             Logger.d(
                 "RealTimeSTTHelper",
                 "实时识别异常 event: $event, resultCode: $resultCode"
             )
            val errorMsg = "实时识别异常 event: $event, resultCode: $resultCode"
            // The step codes -4 here and -3 below reach the view models' countLiveData only if
            // retries run out.
            helper.handleError(-4, resultCode, errorMsg)
         } else if (event === Constants.NuiEvent.EVENT_MIC_ERROR) {
             Logger.d(
                 "RealTimeSTTHelper",
                 "实时识别异常2s未传入音频数据 event: $event, resultCode: $resultCode"
             )

            val errorMsg = "实时识别异常2s未传入音频数据 event: $event, resultCode: $resultCode"
            helper.handleError(-3, resultCode, errorMsg)
         } else if (event === Constants.NuiEvent.EVENT_DIALOG_EX) {
        } else if (event === Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED) {
             Logger.i("RealTimeSTTHelper", "audio recorder start")
             // The dialog counts as started here, so dialogActive is cleared.
             helper.dialogActive = false

            // Resetting here means only failures with no successful start between them count
            // toward the limit of 5.
            helper.started = true
            helper.retryCount = 0  // 重置重试计数
            // Each listener is marked recording and gets segment 0 only if it has no audio yet. A
            // task is created and registered with FileUploadTaskManager only while its task is
            // null, so a restart after an error reuses the existing task. localFile must already
            // be set, since it is dereferenced with !!.
            RealTimeSttManager.listeners.forEach {
                it.viewModel.countLiveData.postValue(1)
                it.viewModel.language = RealTimeSttManager.audioFile?.absolutePath ?: ""
                it.viewModel.isRecording = true

                if (!it.viewModel.hasAudio) {
                    it.viewModel.createSegment(0)
                }

                it.viewModel.statusLiveData.postValue(-1)

                if (it.viewModel.task == null) {
                    val realTimeSttTask = RealTimeSttTask()
                    it.viewModel.task = realTimeSttTask
                    it.viewModel.task?.apply {
                        taskId = it.viewModel.taskId
                        language = it.viewModel.deviceId
                        fileId = it.viewModel.localFile?.id ?: 0L
                        userId = LoginManager.instance.getUserInfo()?.user?.user_id ?: ""
                    }
                    FileUploadTaskManager.createRealTimeSttTask(
                        it.viewModel.localFile!!,
                        it.viewModel.task!!
                    )
                }
            }
         }
     }

     /**
      * Returns the number of bytes read, or -1 if the recorder is missing or not initialized.
      */
     override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
         // A null recorder also fails this check, so a request before STATE_OPEN returns -1 and
         // writes nothing.
         if (helper.audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
             Logger.d("RealTimeSTTHelper", "audio recorder uninitialized")
             return -1
         }

         // read can return fewer than len bytes or a negative error code. A null recorder gives 0.
         // Only a positive size updates the level and is written.
         val size = helper.audioRecord?.read(buffer, 0, len) ?: 0
         if (size > 0) {
             val startTime = System.currentTimeMillis()

             // 计算音频电平并平滑处理
             if (size >= 2) {
                 // Two bytes per sample, low byte first. An odd trailing byte is left out of the
                 // level but still written to the file: 641 bytes give 320 samples.
                 val samples = ShortArray(size shr 1)
                 // 从小端序字节数据转换为16位样本
                 for (i in samples.indices) {
                     val lowByteIndex = i shl 1
                     val highByteIndex = lowByteIndex + 1
                     if (highByteIndex >= size) {
                         break
                     }
                     val lowByte = buffer[lowByteIndex].toInt() and 0xFF
                     val highByte = buffer[highByteIndex].toInt() shl 8
                     samples[i] = (highByte or lowByte).toShort()
                 }

                 // 计算音频电平 (RMS)
                 val level = if (samples.isEmpty()) {
                     0f
                 } else {
                     var sum = 0.0
                     for (sample in samples) {
                         sum += sample * sample.toDouble()
                     }
                     val rms = sqrt(sum / samples.size)
                     // 转换为dB并归一化，0dB对应最大音量
                     val db = if (rms > 0) 20 * log10(rms / 32768.0) else -90.0
                     // 将dB范围(-90dB到0dB)映射到(0到1)
                     ((db + 90) / 90.0).coerceAtMost(1.0).toFloat()
                 }

                 // 指数移动平均滤波器，平滑电平值
                 helper.smoothedLevel = helper.smoothedLevel * (1 - helper.levelSmoothing) + level * helper.levelSmoothing
                 // 确保最终音量值在合理范围内
                 helper.audioLevel = helper.smoothedLevel.coerceIn(0f, 1f)
             }
         }

         // 写入WAV文件头部
         try {
             // The stream opens on the first request after outputFile is set. It writes the header
             // with zero sizes and resets bytesWritten, so the count covers audio only.
             if (helper.outputStream == null && helper.outputFile != null) {
                helper.outputStream = FileOutputStream(helper.outputFile!!)
                 val header = RealTimeSttHelper.WAV_HEADER
                 helper.outputStream?.write(header)
                 helper.bytesWritten = 0
             }
             // 写入音频数据
             if (size > 0 && helper.outputStream != null) {
                 helper.outputStream?.write(buffer, 0, size)
                 helper.bytesWritten += size
             }
         } catch (e: IOException) {
             e.printStackTrace()
         }
         // The read size is returned even when the file write threw, so recognition keeps
         // receiving audio after disk errors.
         return size
     }

}
