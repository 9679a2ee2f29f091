/*
 * Runs on behalf of FilePlayerActivity to show one download event in its binding. Mode 0 writes
 * the progress as a percentage label. Any other mode ends the download display and shows a
 * DownloadFailDialog whose tips text depends on the progress value. Views are touched directly, so
 * it has to run on the UI thread.
 */
package app.callbacks2

import android.os.Bundle
import android.view.View
import app.dialog2.DownloadFailDialog
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

class DownloadProgressTask(
    private val activity: FilePlayerActivity, val progress: Int,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // 更新进度文本
                activity.binding.tvDownProgress.text = "$progress%"

            }

            else -> {
                // 停止下载动画并隐藏进度
                val ivDownload = activity.binding.ivDownload
                // The animation is stopped only while it runs, so a repeated failure event does
                // not call stopLoading a second time.
                if (ivDownload.isAnimating) {
                    ivDownload.isAnimating = false
                    ivDownload.stopLoading()
                }
                activity.binding.tvDownProgress.visibility = View.GONE
                // 19911 表示文件异常
                if (progress == 19911) {
                    val bundle = Bundle().apply {
                        putString("tips", activity.getString(R.string.key_file_error))
                    }
                    DownloadFailDialog().apply {
                        arguments = bundle
                    }.showAutoDismiss(activity.supportFragmentManager)
                } else {
                    val bundle = Bundle().apply {
                        putString("tips", activity.getString(R.string.key_download_fail))
                    }
                    DownloadFailDialog().apply {
                        arguments = bundle
                    }.showAutoDismiss(activity.supportFragmentManager)  // 显示下载失败提示
                }


            }
        }

    }

}
