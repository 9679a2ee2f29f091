/*
 * Runs on the main thread after the audio source is resolved, and either readies the player or
 * hides it. It shows the audio row only when the URL is non-empty and was judged valid. It then
 * loads the URL into the activity's player without starting playback, and starts an upload task
 * for the linked local file record if one was found.
 */
package app.callbacks

import android.view.View
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityRealtimeSttDetailBinding
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import app.common.FileUploadTaskManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class PlayAudioCoroutine(
    private val audioUrlRef: Ref.ObjectRef<String>,
    private val isAudioValid: Boolean,
    private val activity: RealTimeSTTDetailActivity,
    private val localFileRef: Ref.ObjectRef<LocalFileBean?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (audioUrlRef.element.isNotEmpty() && isAudioValid) {
            val binding = activity.binding as ActivityRealtimeSttDetailBinding
            binding.llAudio.visibility = View.VISIBLE
            val url = audioUrlRef.element
            activity.mExoPlayer.setMediaUri(url)
            activity.mExoPlayer.prepare()
            activity.mExoPlayer.playWhenReady = false
            localFileRef.element?.apply {
                uploadType = 0
                createTask = 1
                fileTaskType = 3
                FileUploadTaskManager.runFileUploadTask(this)
            }
            // This changes a field on the current value in place without calling setValue, so
            // observers of detailLiveData are not notified.
            activity.viewModel.detailLiveData.value?.url =
                audioUrlRef.element
        } else {
            val binding = activity.binding as ActivityRealtimeSttDetailBinding
            binding.llAudio.visibility = View.GONE
            Logger.d(activity.TAG, "音频文件不存在或无效，隐藏播放组件")
        }
    }
}
