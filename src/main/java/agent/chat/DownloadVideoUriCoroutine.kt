/*
 * Writes a video into the MediaStore on the IO dispatcher and shows a success or failure toast
 * depending on whether an output Uri came back.
 */
package agent.chat

import android.net.Uri
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ToolsChatDemoActivity.downloadVideoUriCoroutine(videoId: String) {
    // Read once on the caller's thread before switching to IO.
    val configViewModel = videoConfigViewModel
    // The step runs directly through invokeSuspend and its result is cast to Uri?, so a null
    // result counts as failure.
    val outputUri: Uri? = withContext(Dispatchers.IO) {
        // The third argument is the source the video is read from (here the URL).
        SaveVideoToMediaStore(this@downloadVideoUriCoroutine, configViewModel, videoId, null).invokeSuspend(Unit) as Uri?
    }
    if (outputUri != null) {
        ToastUtils.showOnMainThread(
            this@downloadVideoUriCoroutine,
            getString(com.melvovan.reccloud.R.string.key_videoagent_video_downloaded),
            isLongDuration = false
        )
    } else {
        ToastUtils.showOnMainThread(
            this@downloadVideoUriCoroutine,
            getString(com.melvovan.reccloud.R.string.key_videoagent_video_download_failed),
            isLongDuration = false
        )
    }
}
