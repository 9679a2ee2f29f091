/*
 * Saves a video from its URL to the media store on the IO dispatcher. Back on the calling
 * dispatcher, it shows a success toast when a Uri came back and a failure toast otherwise.
 */
package app.agent

import android.content.Context
import android.net.Uri
import agent.chat.SaveVideoToMediaStore
import app.util.ToastUtils
import com.melvovan.reccloud.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载并保存视频，弹窗仍附着时根据结果提示成功或失败。
 */
internal class VideoDownloadTask(
    private val owner: StoryboardEditDialog,
    private val context: Context?,
    private val videoUrl: String,
) {
    suspend fun run() {
        val viewModel = owner.getViewModel()
        // The context must be non-null; a null one throws before any work starts.
        val appContext = context!!
        val savedUri: Uri? = withContext(Dispatchers.IO) {
            // The third argument is the source the video is read from (here the URL).
            SaveVideoToMediaStore(appContext, viewModel, videoUrl, null).invokeSuspend(Unit) as Uri?
        }

        // Checked after the suspension, so no toast calls requireContext once the dialog has been
        // removed.
        if (!owner.isAdded) return

        if (savedUri != null) {
            ToastUtils.showOnMainThread(
                owner.requireContext(),
                owner.getString(R.string.key_videoagent_video_downloaded),
                false
            )
            return
        }

        ToastUtils.showOnMainThread(
            owner.requireContext(),
            owner.getString(R.string.key_videoagent_video_download_failed),
            false
        )
    }
}
