/*
 * Holds the state of one real-time speech-to-text session on NativeNui: the AudioRecord, the WAV
 * output stream and byte count, the smoothed input level and the retry counter.
 * RealTimeSttNuiCallback reads and writes these fields from its native callbacks. Errors it
 * reports go to handleError, which stops the dialog and queues restartDialog up to maxRetries
 * times before stopping the recording service and notifying RealTimeSttManager listeners. Once
 * recording ends, updateWavHeader patches the size fields that were first written as zeros.
 */
package app.download3

import android.content.Intent
import android.media.AudioRecord
import app.common.RealTimeSTTCallback
import app.common.RealTimeSttManager
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTToken
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

 class RealTimeSttHelper(
     outputFilePath: String,
     realTimeSTTToken: RealtimeSTTToken,
     val realTimeSTTListener: RealTimeSTTCallback
) {
    /**
     * Shared with onNuiNeedAudioData, which opens the stream only after outputFile is set and adds
     * each written audio byte, but not the header, to bytesWritten.
     */
    var outputFile : File? = null
    var outputStream: FileOutputStream? = null
    var bytesWritten: Long = 0
    var audioLevel : Float = 0f  // 当前音量，范围0-1
    var smoothedLevel: Float = 0f  // 平滑后的音量值
    /**
     * With 0.8, a previous value of 0.5 and a new level of 0.78 give 0.5 × 0.2 + 0.78 × 0.8 ≈
     * 0.72.
     */
    val levelSmoothing: Float = 0.8f  // 平滑系数，即新电平所占的权重

    @JvmField
    val nativeNui = NativeNui()
    var audioRecord: AudioRecord? = null
    /**
     * SupervisorJob keeps a failed child from cancelling the other launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var started = false
    /**
     * handleError stops the dialog only while this is true; the callback clears it on
     * EVENT_TRANSCRIBER_STARTED.
     */
    var dialogActive = true


    // 错误处理和重试相关字段
    var retryCount = 0
    /**
     * retryCount returns to 0 when a dialog starts and when the limit is hit, so the sixth error
     * in a row without a start ends the session.
     */
    private val maxRetries = 5
    internal val retryDelayMs = 3000L

    companion object {
        private const val TAG = "RealTimeSTTHelper"

        const val SAMPLE_RATE = 16000

        // WAV文件参数
        private const val BITS_PER_SAMPLE = 16
        private const val CHANNEL_COUNT = 1

        // WAV文件头
        val WAV_HEADER = byteArrayOf(
            'R'.toByte(), 'I'.toByte(), 'F'.toByte(), 'F'.toByte(), 0x00, 0x00, 0x00, 0x00, // RIFF + 文件大小占位
            'W'.toByte(), 'A'.toByte(), 'V'.toByte(), 'E'.toByte(), // WAVE
            'f'.toByte(), 'm'.toByte(), 't'.toByte(), ' '.toByte(), // fmt
            0x10, 0x00, 0x00, 0x00, // fmt块大小 16
            0x01, 0x00, // PCM格式
            CHANNEL_COUNT.toByte(), 0x00, // 通道数
            (SAMPLE_RATE and 0xFF).toByte(), (SAMPLE_RATE shr 8 and 0xFF).toByte(), // 采样率
            (SAMPLE_RATE shr 16 and 0xFF).toByte(), (SAMPLE_RATE shr 24 and 0xFF).toByte(),
            (SAMPLE_RATE * CHANNEL_COUNT * BITS_PER_SAMPLE / 8 and 0xFF).toByte(), // 位率
            (SAMPLE_RATE * CHANNEL_COUNT * BITS_PER_SAMPLE / 8 shr 8 and 0xFF).toByte(),
            (SAMPLE_RATE * CHANNEL_COUNT * BITS_PER_SAMPLE / 8 shr 16 and 0xFF).toByte(),
            (SAMPLE_RATE * CHANNEL_COUNT * BITS_PER_SAMPLE / 8 shr 24 and 0xFF).toByte(),
            (CHANNEL_COUNT * BITS_PER_SAMPLE / 8 and 0xFF).toByte(), 0x00, // 块对齐
            (BITS_PER_SAMPLE and 0xFF).toByte(), 0x00, // 位深
            'd'.toByte(), 'a'.toByte(), 't'.toByte(), 'a'.toByte(), // data
            0x00, 0x00, 0x00, 0x00 // data块大小占位
        )

        /** Dialog parameters for NativeNui.startDialog. */
        @JvmStatic
        fun buildDialogParams(): String = toJsonString()

        /**
         * 获取对话参数
         */
        private fun toJsonString(): String {
            // Builds an empty JSON object and returns its text; a JSONException is only printed.
            try {
                val jsonObject = JSONObject()

                return jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return ""
        }
    }


    // 20ms 16位单声道音频的字节数
    val frameSize: Int
        get() = SAMPLE_RATE * 2 * 20 / 1000

    /**
     * Step codes come from the callback (-4 ASR error, -3 no mic data) and from restartDialog (-2
     * start failure, -5 exception). Cancelling pendingJob first keeps at most one queued retry, so
     * errors arriving close together cause one restart.
     */
    fun handleError(step: Int, errorCode: Int, errorMessage: String) {
        // 停止倒计时任务
        pendingJob?.cancel()

        // 错误重试机制
        retryCount++
        Logger.d(TAG, "处理错误，当前重试次数: $retryCount/$maxRetries, step: $step, errorCode: $errorCode")

        if (retryCount <= maxRetries) {
            // The stop runs on Main while the retry waits on IO; the two launches are not ordered
            // against each other.
            scope.launch(Dispatchers.Main) {
                if (dialogActive) {
                    nativeNui.stopDialog()
                }
            }

            // 启动倒计时任务
            pendingJob = scope.launch {
                // 等待后重新开始对话
                delay(retryDelayMs)
                restartDialog()
            }


        } else {
            // 达到最大重试次数，停止重试并通知上层
            Logger.e(TAG, "重试次数超过限制($maxRetries)，停止重试并回调异常")
            // Resetting gives a later session a fresh retry budget before teardown marks every
            // listener's view model as not recording and posts step to countLiveData.
            retryCount = 0
            val intent = Intent(GlobalApplication.context!!, RealTimeAudioRecordService::class.java)
            GlobalApplication.context!!.stopService(intent)
            RealTimeSttManager.recordTimer?.cancel()
            RealTimeSttManager.recordTimer = null
            Logger.e("RealTimeSTTManager", "onError: step=$step, errorCode=$errorCode, errorMessage=$errorMessage")
            RealTimeSttManager.listeners.forEach {
                it.viewModel.statusLiveData.postValue(-1)
                it.viewModel.countLiveData.postValue(step)
                it.viewModel.isRecording = false
            }
        }
    }

    /**
     * 重试启动对话
     */
    internal fun restartDialog() {
        if (retryCount > maxRetries) {
            Logger.e(TAG, "重试次数已超过限制，停止重试")
            return
        }

        // stopDialog has its own catch so that startDialog is still tried; a non-zero return or
        // any exception re-enters handleError as another retry.
        try {
            // 停止当前对话
            try {
                nativeNui.stopDialog()
            } catch (e: Exception) {
                Logger.d(TAG, "停止对话时发生异常（可忽略）: ${e.message}")
            }

            // 重新开始识别
            val ret = nativeNui.startDialog(
                    Constants.VadMode.TYPE_P2T,
                        toJsonString()
                    )

                    // On success the freshly started dialog is left running.
                    if (ret == 0) {
                        Logger.d(TAG, "重新开始实时识别: $ret")
                    } else {
                        Logger.d(TAG, "开始实时识别失败: $ret")
                        // 报告识別服务启动失败
                        handleError(-2, ret, "开始实时识别失败: $ret")
                    }
        } catch (e: Exception) {
            Logger.e(TAG, "重试启动实时识别时发生异常: ${e.message}")
            // 报告识别失败
            handleError(-5, -1, "重试启动实时识别失败: ${e.message}")
        }
    }

    // The queued retry; a user stop (RealTimeSTTActivity.stopRecordingAndReset) cancels it, as a
    // successful retry is no longer stopped.
    internal var pendingJob: Job? = null

    /**
     * Call after the last write. For one second of audio, bytesWritten is 32000 and the file 32044
     * bytes, so offset 4 gets 32036 and offset 40 gets 32000. IO errors are only logged.
     */
    fun updateWavHeader() {
        val file = outputFile ?: return

        if (!file.exists()) return

        try {
            // 确保缓冲数据已写入
            outputStream?.flush()

            // 计算文件总大小
            val fileSize = file.length()
            val dataSize = bytesWritten.toInt()

            // 修改WAV文件头
            val raf = RandomAccessFile(file, "rw")

            // 修改RIFF块大小 (文件大小 - 8)
            raf.seek(4)
            writeLittleEndianInt(raf, (fileSize - 8).toInt())

            // 修改data块大小
            raf.seek(40)
            writeLittleEndianInt(raf, dataSize)

            raf.close()
        } catch (e: IOException) {
            Logger.e(TAG, "更新 WAV 头失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Writes the low byte first; 32036 (0x7D24) becomes 24 7D 00 00.
     */
    private fun writeLittleEndianInt(raf: RandomAccessFile, value: Int) {
        raf.writeByte(value and 0xFF)
        raf.writeByte((value shr 8) and 0xFF)
        raf.writeByte((value shr 16) and 0xFF)
        raf.writeByte((value shr 24) and 0xFF)
    }
}
