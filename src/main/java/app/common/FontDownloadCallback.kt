/*
 * Handles the two stages of fetching one font: the request for its download address, then the
 * download progress. A returned address is handed, with the target file, listener and font id, to
 * a DispatchTask started on its own thread. Progress reports update the FontViewModel behind the
 * listener, at most every 50 ms. At exactly 100 the zip is extracted into its own folder and then
 * deleted. A failure at either stage deletes the file and reports onFontDownloadFailed for this
 * fontId.
 */
package app.common

import android.util.Log
import app.callback.ResultCallback
import app.font.AttendCallback
import app.keypoints.DispatchTask
import app.progress.ProgressListener
import app.font.FontProgress
import font.FontViewModel
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.ZipUtils
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import java.io.File

/**
 * 字体下载回调
 */
class FontDownloadCallback(
    private val listener: AttendCallback,
    private val fontId: Int,
    private val file: File
) : ResultCallback<ResponseFontUrl>, ProgressListener {

    /**
     * Takes the same three values with the file first and delegates to the primary constructor.
     */
    constructor(file: File, listener: AttendCallback, fontId: Int) : this(listener, fontId, file)

    override fun onSuccess(t: ResponseFontUrl) {
        Logger.d("FontManager", "获取字体下载地址成功: ${t.url}")
        
        // 获取到下载地址后，开始下载
        val dispatchTask = DispatchTask(t, file, listener, fontId, 1)
        // Starts a new, unpooled thread, so onSuccess returns at once.
        Thread(dispatchTask).start()
    }

    override fun onFailure(status: Int, code: Int, message: String) {
        Logger.d("FontManager", "获取字体下载地址失败: status=$status, code=$code, message=$message")
        
        // 删除空文件
        if (file.exists()) {
            file.delete()
        }
        
        listener.onFontDownloadFailed(fontId, message)
    }

    override fun onProgress(progress: Float) {
        Log.d("FontManager", "字体下载进度: $progress")
        
        val intProgress = progress.toInt()
        // The throttle timestamps, the font list and the progress LiveData all live on this view
        // model, keyed or matched by fontId.
        val viewModel = listener.target as FontViewModel

        // 限制更新频率，每50ms更新一次UI
        val currentTime = System.currentTimeMillis()
        val lastUpdateTime = viewModel.progressTimes[fontId] ?: System.currentTimeMillis()
        
        // A report of 99.7 truncates to 99 and only goes through once 50 ms have passed. An
        // intProgress of 100 always goes through, so the final value is never dropped.
        if (currentTime - lastUpdateTime >= 50 || intProgress == 100) {
            // 更新列表中字体的进度
            viewModel.fonts.value?.find { it.id == fontId }?.progress = intProgress
            // 更新进度值
            viewModel.progressLiveData.value = FontProgress(fontId, intProgress)
            viewModel.progressTimes[fontId] = currentTime
        }

        // 如果下载完成，解压文件
        if (progress == 100f) {
            // Extraction needs the float to be exactly 100. The zip is unpacked into its parent
            // folder and deleted before onFontDownloaded is called.
            try {
                Logger.d("FontManager", "开始解压字体文件")
                
                // 解压文件
                ZipUtils.unzipFile(file.absolutePath, file.parent)
                
                // 删除zip文件
                if (file.exists()) {
                    file.delete()
                }
                
                Logger.d("FontManager", "字体下载和解压完成: $fontId")
                listener.onFontDownloaded(fontId)
            } catch (e: Exception) {
                Logger.d("FontManager", "字体解压失败: ${e.message}")
                e.printStackTrace()
                
                // 如果解压失败，删除可能损坏的文件
                if (file.exists()) {
                    file.delete()
                }
                
                listener.onFontDownloadFailed(fontId, "字体解压失败: ${e.message}")
            }
        }
    }
}
