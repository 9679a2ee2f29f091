/*
 * Saves a video through SaveImageCoroutine on the IO dispatcher, then shows a short toast on the
 * main thread saying whether the save worked.
 */
package agent.chat

import app.util.ToastUtils
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ToolsChatDemoActivity.downloadVideoCoroutine(videoId: String, fileName: String) {
    // Captured on the caller's thread before the dispatcher switch, and the IO block uses this
    // reference.
    val configViewModel = videoConfigViewModel
    val savedOk = withContext(Dispatchers.IO) {
        // videoId is passed as the video URL, and the Boolean result picks which toast follows.
        SaveImageCoroutine(
            context = this@downloadVideoCoroutine,
            configViewModel = configViewModel,
            videoURL = videoId,
            fileName = fileName
        )
    }
    if (savedOk) {
        ToastUtils.showOnMainThread(
            this@downloadVideoCoroutine,
            getString(com.melvovan.reccloud.R.string.key_videoagent_video_downloaded),
            isLongDuration = false
        )
    } else {
        ToastUtils.showOnMainThread(
            this@downloadVideoCoroutine,
            getString(com.melvovan.reccloud.R.string.key_videoagent_video_download_failed),
            isLongDuration = false
        )
    }
}
