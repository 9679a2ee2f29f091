/*
 * Picks the audio source for a real-time speech-to-text detail screen, checks a local WAV file's
 * header and repairs it if needed, then hands off to PlayAudioCoroutine on the main thread. The
 * source is the activity's filePath if set, else its fileName, else the path of the local file
 * record linked to the task in the database. Two Ref cells carry the chosen URL and that record
 * into PlayAudioCoroutine, which also uses the record to start an upload.
 */
package app.callbacks

import app.common.RecCloudUtils
import binary.Base64Helper
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.RealTimeSttTask
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile

class ResolveAudioSourceCoroutine(
    private val activity: RealTimeSTTDetailActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val audioUrlRef = Ref.ObjectRef<String>().apply { element = "" }
        val localFileRef = Ref.ObjectRef<LocalFileBean?>()

        // The lookup runs whichever source wins below, because the record is also needed for the
        // upload. Any failure here, including a null app context, is logged and leaves the record
        // null.
        try {
            val dbContext = GlobalApplication.appContext
            val database = AppDatabase.provider.getDatabase(dbContext!!)
            val task: RealTimeSttTask? = database.realTimeSttTaskDao().findByTaskId(activity.taskId).firstOrNull()
            if (task != null) {
                localFileRef.element = database.localFileDao().queryById(task.fileId).firstOrNull()
            }
        } catch (e: Exception) {
            Logger.e(activity.TAG, "从数据库获取音频地址失败 :" + e)
        }

        if (activity.filePath.isNotEmpty()) {
            audioUrlRef.element = activity.filePath
            val tag = activity.TAG
            RecCloudUtils.logDebug(StringBuilder("使用本地的音频地址: "), audioUrlRef.element, tag)
        } else if (activity.fileName.isNotEmpty()) {
            audioUrlRef.element = activity.fileName
            val tag = activity.TAG
            RecCloudUtils.logDebug(StringBuilder("使用在线音频地址: "), audioUrlRef.element, tag)
        } else {
            // Falls back to an empty string, which PlayAudioCoroutine treats as no audio.
            audioUrlRef.element = localFileRef.element?.filePath ?: ""
            val tag = activity.TAG
            RecCloudUtils.logDebug(StringBuilder("使用数据库关联地址: "), audioUrlRef.element, tag)
        }

        var isAudioValid = true
        val currentUrl = audioUrlRef.element
        // An empty URL, or one starting with http, skips all checks and keeps isAudioValid true;
        // for example, an https stream URL goes straight to the player.
        if (currentUrl.isNotEmpty() &&
            !currentUrl.startsWith("http", false)
        ) {
            val audioFile = File(currentUrl)
            // Only a missing file marks the audio invalid; a bad or unrepaired WAV header still
            // leaves it valid.
            if (!audioFile.exists()) {
                isAudioValid = false
            } else if (currentUrl.endsWith(".wav", true) ||
                currentUrl.endsWith(".WAV", true)
            ) {
                // The RIFF chunk size sits at offset 4 and the data chunk size at offset 40
                var headerValid = false
                val file = File(currentUrl)
                // Files under 44 bytes cannot hold the canonical header, so headerValid stays
                // false.
                if (file.exists() && file.length() >= 44L) {
                    try {
                        val raf = RandomAccessFile(file, "r")
                        raf.seek(0L)
                        val header = ByteArray(4)
                        raf.readFully(header)
                        if (String(header, Charsets.UTF_8) != "RIFF") {
                            raf.close()
                        } else {
                            raf.seek(8L)
                            val waveHeader = ByteArray(4)
                            raf.readFully(waveHeader)
                            if (String(waveHeader, Charsets.UTF_8) != "WAVE") {
                                raf.close()
                            } else {
                                raf.seek(4L)
                                val chunkSize = Base64Helper.readInt(raf)
                                // Expected sizes follow from the file length: everything after the
                                // first 8 bytes, and everything after the 44-byte header.
                                val expectedChunkSize = (file.length() - 8).toInt()
                                raf.seek(40L)
                                val dataSize = Base64Helper.readInt(raf)
                                val expectedDataSize = (file.length() - 44).toInt()
                                raf.close()
                                // Sizes within 1024 bytes of the expected values pass. For a
                                // 1,000,044-byte file the expected values are 1,000,036 and
                                // 1,000,000, so a stored data size of 999,500 is accepted. Because
                                // of toInt, these values match the length only for files under 2
                                // GiB.
                                val chunkSizeValid = Math.abs(chunkSize - expectedChunkSize) <= 1024
                                val dataSizeValid = Math.abs(dataSize - expectedDataSize) <= 1024
                                headerValid = chunkSizeValid && dataSizeValid
                            }
                        }
                    } catch (e: Exception) {
                        // A read error leaves headerValid false, so the repair below is attempted.
                        Logger.e("RealTimeSTTHelper", "检测 WAV 文件头失败: " + e.message)
                    }
                }
                if (!headerValid) {
                    Logger.w(
                        activity.TAG,
                        "WAV 文件头异常，尝试修复: " + audioUrlRef.element,
                    )
                    // Runs whenever headerValid is false, which also covers a missing RIFF or WAVE
                    // tag and a read error. The file is opened read-write and both size fields are
                    // rewritten from its current length.
                    var repairSuccess = false
                    val wavFile = File(audioUrlRef.element)
                    if (wavFile.exists() && wavFile.length() >= 44L) {
                        try {
                            val fileSize = wavFile.length()
                            val dataSize = (fileSize - 44).toInt()
                            val raf = RandomAccessFile(wavFile, "rw")
                            raf.seek(4L)
                            Base64Helper.writeInt(raf, (fileSize - 8).toInt())
                            raf.seek(40L)
                            Base64Helper.writeInt(raf, dataSize)
                            raf.close()
                            Logger.d(
                                "RealTimeSTTHelper",
                                "WAV 文件头修复成功: " + audioUrlRef.element +
                                    ", 文件大小: " + fileSize +
                                    ", 音频数据大小: " + dataSize,
                            )
                            repairSuccess = true
                        } catch (e: Exception) {
                            Logger.e("RealTimeSTTHelper",
                                "修复 WAV 文件头失败: " + e.message)
                            e.printStackTrace()
                        }
                    } else {
                        Logger.e(
                            "RealTimeSTTHelper",
                            "文件不存在或太小，无法修复: " + audioUrlRef.element,
                        )
                    }
                    if (repairSuccess) {
                        val tag = activity.TAG
                        RecCloudUtils.logDebug(StringBuilder("WAV 文件头修复成功: "), audioUrlRef.element, tag)
                    } else {
                        Logger.e(activity.TAG, "WAV 文件头修复失败: " + audioUrlRef.element)
                    }
                }
            }
        }

        // Switches to the main thread because PlayAudioCoroutine changes views and the player; the
        // file work above stays on whatever dispatcher called invoke.
        withContext(
            Dispatchers.Main,
            PlayAudioCoroutine(audioUrlRef, isAudioValid, activity, localFileRef),
        )
    }
}
