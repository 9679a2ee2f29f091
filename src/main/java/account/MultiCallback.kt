/*
 * Acts as one listener object for many screens: each instance implements several callback
 * interfaces, and the integer kind fixed at construction picks which branch of a callback runs. In
 * most branches target is cast to the screen, fragment, dialog or view model that kind expects, so
 * target and kind must be paired by the creator or the cast fails. Failures go through showError,
 * onError and onFail, and results through the onSuccess overloads. Paged file lists arrive in
 * onMediaListLoaded, which merges download progress from RecDownloadManager into the page and then
 * drives the adapter's load-more state. Callbacks change the target's own lists, adapters and
 * LiveData in place rather than returning values.
 */
package account

import app.analytics.Analytics
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.media3.common.MediaItem
import app.api.TaskListener
import tts.BgMusicDialog
import app.callback.ActionCallback
import callback.AttendSignCallback
import callback.ClickCallback
import app.callback.DialogCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import app.captcha.CaptchaListener
import speechtext.chat.SttResultChatDialog
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.upload.CompleteHandler
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBinding
import com.melvovan.reccloud.databinding.DialogDanceMediaImportBinding
import com.melvovan.reccloud.databinding.FragmentSpaceAllBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.LayoutSubmitToastBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.ChatMessageItem
import com.melvovan.reccloud.http.data.speechtext.DocumentChatResponse
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.ResponseKeywordCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import app.common.ActivationHelper
import app.common.PermissionRequester
import app.dialogs.ConversationDialogFragment
import app.request.RecDownloadManager
import app.brararel.GenerationStatus
import app.brararel.ImageToVideoViewModel
import api.http.ApiException
import app.callbacks2.SourceFileFragment
import callbacks.ListCallback
import app.textvideo.ListenerAdapter
import app.upload.TSMultipleCallback
import app.upload.UserInfoCallback
import app.callback.DialogCallback2
import app.util.LanguageUtils
import app.util.ToastUtils
import app.callbacks2.PolishFileFragment
import java.util.HashMap

class MultiCallback : CaptchaListener, ClickCallback,
    TSMultipleCallback, DialogChoiceCallback, ResultCallback,
    AttendSignCallback, CompleteHandler,
    DialogCallback, ActionCallback,
    UserInfoCallback, DialogCallback2, ListCallback {

    /**
     * Read by showError, onSuccess(Any?), onMediaListLoaded, onFail and the permission callbacks.
     * In the latter four, a kind with no branch of its own falls into the else branch and its
     * cast.
     */
    val kind: Int
    /**
     * Declared nullable and mutable. Every cast below is a non-null cast, so a null target fails
     * at the first branch that reads it.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null. This suits only branches that never read target, such as kind 12 in
     * showError and onFail. Kind 12 in onSuccess(Any?) does cast target.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The when has no else branch, so a kind that is not listed shows nothing. Kinds 9 and 13 pass
     * code and subCode to the error-code toast. Kinds 11 and 21 show a fixed string, and only kind
     * 21 uses message, and only in the log.
     */
    fun showError(code: Int, subCode: Int, message: String) {
        when (kind) {
            9 -> ToastUtils.showErrorCode((target as QuaveNiaEditMoreActivity), code, subCode)
            11 -> (target as ChooseDanceStyleActivity).apply {
                ToastUtils.showOnMainThread(this, getString(R.string.home_dance_refu_erro), false)
            }

            // The AI-content report (ReportAiClickListener) failed.
            13 -> ToastUtils.showErrorCode(
                (target as ConversationDialogFragment).requireActivity(),
                code,
                subCode
            )

            14 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 14)
            18 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 18)

            20 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 20)

            21 -> {
                // 处理加载历史记录错误
                val dialog = target as SttResultChatDialog
                Logger.d("SttResultChatDialog", "加载历史记录失败: $message")
                // The dialog's owner supplies the Context for both the toast and the string
                // lookup.
                ToastUtils.showOnMainThread(
                    dialog.owner, dialog.owner.getString(R.string.stt_chat_history_load_failed), false
                )
            }

            5 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 5)
            12 -> {}
        }
    }

    // ResultCallback failures (kind 9 and others) go to showError.
    override fun onError(status: Int, code: Int, message: String) = showError(status, code, message)

    // Kind 12 (FileTaskUtils.requestWithActivity): the user info is handled by onSuccess.
    override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo, j: Long) = onSuccess(userRecCloudInfo)

    // UserInfoCallback progress: kind 12 only needs the user info.
    override fun onProgressChanged(j: Long, j2: Long) {
    }

    // ListCallback file lists come from FileManager.fetchAiFileList; the live kinds (25, 27) load
    // through fetchPlaylistVideos, which reports onMediaListLoaded / onFail instead.
    override fun onSuccess(list: List<FileBean>) {
    }

    // Kind 24: BuyQuotaDialog (DialogCallback2) "proceed" retries the recognition.
    override fun onProceed() {
        // The target must be an AudioRecordResultActivity for this kind.
        val activity = target as AudioRecordResultActivity
        // retry runs before isTruncation is cleared, so retry still sees the old value.
        activity.retry()
        activity.isTruncation = false
    }

    override fun onMultipleTaskError(code: Int, subCode: Int, message: String, detail: String) {
    }

    override fun close() {

    }

    // ClickCallback and DialogCallback both inherit these; the ClickCallback behaviour is kept.
    override fun onConfirm(result: Any?) = super<ClickCallback>.onConfirm(result)

    override fun onCancel() = super<ClickCallback>.onCancel()

    override fun onConfirm() = super<ClickCallback>.onConfirm()

    override fun onMultipleTaskStart() {

    }


    /**
     * Kind 25 fills a PolishFileFragment and every other kind fills a SourceFileFragment. Both
     * branches run the same steps in the same order: stop the refresh spinner, reset on page 1,
     * merge download state, append, then settle paging.
     */
    override fun onMediaListLoaded(response: MediaListResponse) {
        when (kind) {
            25 -> {
                val audioFragment = target as PolishFileFragment

                val binding = audioFragment.binding as FragmentSpaceAllBinding
                binding.chatSwipeRefreshLayout.setRefreshing(false)

                // 刷新首页数据
                if (audioFragment.pageNo == 1) {
                    // Only page 1 clears the list; later pages append. For example, if page 1
                    // brings 20 files and page 2 brings 20 more, the list holds 40.
                    audioFragment.items.clear()
                    audioFragment.adapter?.setList(audioFragment.items)
                }

                // 同步下载状态
                val spaceTasks = RecDownloadManager.spaceTasks.toList()
                val tasks = spaceTasks.filter {
                    it.module == "space"
                }

                response.mediaList.forEach { file ->
                    tasks.forEach { t ->
                        if (file.uniqid == t.fileBean.uniqid) {
                            // running is checked before finished, so a task flagged both ways
                            // reads as 1. If several space tasks share a uniqid, the last one in
                            // the list sets the final status and progress.
                            file.downloadStatus = when {
                                t.running -> 1
                                t.finished -> -1
                                else -> 0
                            }
                            file.downloadProgress = t.progress
                        }
                    }
                }

                // 更新适配器
                audioFragment.items.addAll(response.mediaList)
                audioFragment.adapter?.notifyDataSetChanged()

                // 处理分页加载
                if (audioFragment.items.size < response.total_count && response.mediaList.isNotEmpty()) {
                    audioFragment.adapter?.loadMoreComplete()
                } else {
                    audioFragment.adapter?.loadMoreEnd()
                }

            }

            else -> {
                val videoFragment = target as SourceFileFragment
                // 更新文件总数
                videoFragment.total = response.total_count
                videoFragment.presenter?.onVideoCountChanged(response.total_count)

                // The binding is cast to the shared space-list layout, so the fragment must
                // inflate that layout.
                val binding = videoFragment.binding as FragmentSpaceAllBinding
                binding.chatSwipeRefreshLayout.setRefreshing(false)

                // 刷新首页数据
                if (videoFragment.page == 1) {
                    videoFragment.videoList.clear()
                    videoFragment.adapter?.setList(videoFragment.videoList)
                    // Paging starts over with page 1 (setList also resets the load-more state).
                    videoFragment.adapter?.loadMoreModule?.isEnableLoadMore = true
                }

                // 同步下载状态
                val spaceTasks = RecDownloadManager.spaceTasks.toList()
                val tasks = spaceTasks.filter {
                    it.module == "space"
                }

                response.mediaList.forEach { file ->
                    tasks.forEach { t ->
                        if (file.uniqid == t.fileBean.uniqid) {
                            file.downloadStatus = when {
                                t.running -> 1
                                t.finished -> -1
                                else -> 0
                            }
                            file.downloadProgress = t.progress
                        }
                    }
                }

                // 更新适配器
                videoFragment.videoList.addAll(response.mediaList)
                videoFragment.adapter?.notifyDataSetChanged()

                // 处理分页加载
                if (videoFragment.videoList.size < response.total_count && response.mediaList.isNotEmpty()) {
                    videoFragment.adapter?.loadMoreComplete()
                } else {
                    videoFragment.adapter?.loadMoreEnd()
                }

                // loadMoreComplete / loadMoreEnd above end the load-more cycle (BRVAH 3 has no finishLoadMore).
            }
        }
    }

    /**
     * The target is cast to VelvoRioEditMulActivity whatever the kind. The same four values are
     * written to ActivationHelper and to the Expose_VipPage event before the purchase screen
     * opens.
     */
    override fun onCreditInsufficient(code: Any?) {
        var activity: VelvoRioEditMulActivity = target as VelvoRioEditMulActivity
        ActivationHelper.entryPage = "Function"
        ActivationHelper.functionName = "AiSubtitle"
        ActivationHelper.subFeature = "generate"
        ActivationHelper.triggerReason = "credit_insufficient"
        val parameter = HashMap<String, String>()
        parameter["entryPage"] = "Function"
        parameter["functionName"] = "AiSubtitle"
        parameter["sub_feature"] = "generate"
        parameter["trigger_reason"] = "credit_insufficient"
        Analytics.logEvent("Expose_VipPage", parameter)
        activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
    }

    // Kind 1: the storage permission of the recording settings' start button is settled; the
    // recording goes on by asking the system for screen capture.
    override fun onPermissionGranted() {
        if (kind == 1) RecActivity.afterPermissionCheck(target as RecActivity)
    }

    /**
     * Kind 1 toasts on RecActivity, and any other kind assumes a FeedbackActivity target.
     */
    override fun onPermissionDenied() {
        when (kind) {
            1 -> (target as RecActivity).apply {
                ToastUtils.showOnMainThread(this, getString(R.string.permiss_confuse_again_save), false)
            }

            else -> (target as FeedbackActivity).apply {
                ToastUtils.showOnMainThread(this, getString(R.string.permiss_confuse_again_phoro), false)
            }
        }
    }

    /**
     * This follows the same kind split as onPermissionDenied but shows one shared message for both
     * targets.
     */
    fun onPermissionRefused() {
        when (kind) {
            1 -> (target as RecActivity).apply {
                ToastUtils.showOnMainThread(this, getString(R.string.question_no), false)
            }

            else -> (target as FeedbackActivity).apply {
                ToastUtils.showOnMainThread(this, getString(R.string.question_no), false)
            }
        }
    }

    override fun onClose() {
    }

    override fun onComplete() {

    }

    override fun onDismiss() {

    }

    /**
     * LiveData postValue is used, so this upload failure may be reported from a background thread.
     * The four values are posted in order: loading off, network-error status, the -1004 code, then
     * the text.
     */
    override fun onError(code: Int, message: String?) {
        // 使用OSS上传文件时产生的异常
        Logger.d("BraraRelViewModel", "OssUploader cause: $code $message")
        val viewModel = target as ImageToVideoViewModel
        viewModel.loading.postValue(false)
        viewModel.preview.postValue(GenerationStatus.NETWORK_ERROR)
        viewModel.items.postValue(-1004)
        // A null message is replaced with a fixed fallback text, so selected never receives null
        // here.
        viewModel.selected.postValue(message ?: "Upload error")

    }

    /**
     * Kind 12 ignores list failures. For the fragments, the spinner stops and the load-more footer
     * is marked failed, so a later scroll can request the page again.
     */
    override fun onFail(code: Int, message: String) {
        when (kind) {
            12 -> {}

            25 -> {
                val audioFragment = target as PolishFileFragment
                val binding = audioFragment.binding as FragmentSpaceAllBinding
                binding.chatSwipeRefreshLayout.setRefreshing(false)
                audioFragment.adapter?.loadMoreFail()
                Log.d(audioFragment.TAG, "onFail: $message")
            }

            else -> {
                val videoFragment = target as SourceFileFragment
                val binding = videoFragment.binding as FragmentSpaceAllBinding
                binding.chatSwipeRefreshLayout.setRefreshing(false)
                videoFragment.adapter?.loadMoreFail()
                Log.d(videoFragment.TAG, "onFail: $message")
            }

        }
    }

    /**
     * The context is read before dismiss(), while the fragment is still attached. If it is already
     * null, the toast is skipped, but the dismiss and the callback still run.
     */
    override fun onSuccess() {
        val conversationDialogFragment = target as ConversationDialogFragment
        val context = conversationDialogFragment.context
        context?.let {
            // The toast uses the inflated submit layout as its view, centred with no offset.
            val toast = Toast(context)
            val inflater = LayoutInflater.from(context)
            val binding = LayoutSubmitToastBinding.inflate(inflater)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = binding.root
            toast.show()
        }
        conversationDialogFragment.dismiss()
        // The dialog's own choice callback is notified with null after the dismiss. This is the
        // callback held by the dialog, not this object's onCreditInsufficient.
        conversationDialogFragment.dialogChoiceCallback?.onCreditInsufficient(null)
    }


    fun onReset() {
    }

    override fun onMultipleTaskCreated(job: ResponseTSMultipleCreateTaskJob?) {
        // Sums the character length of every content item. For example, contents "abc" and "de"
        // give textCount 5. A null job or null contents leaves it at 0.
        var textCount = 0
        if (job != null && job.contents != null) {
            for (multip in job.contents) {
                textCount += multip.content.length
            }
        }
        val map = HashMap<String, String>()
        map["isSuccess"] = "1"
        map["textCount"] = textCount.toString()
        // The target must be an ItemSTMul, and its duration is multiplied by 1000 before logging.
        map["fileTime"] = ((target as ItemSTMul).duration * 1000).toString()
        // When the job carries no language, the current translation language is logged instead.
        val language = job?.language ?: LanguageUtils.getTranslationLanguage()
        map["language"] = language
        Analytics.logEvent("Expose_MutiTTS_Result", map)
    }

    fun onEmpty() {
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            5 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 5)

            9 -> {
                val state = data as Boolean
            }

            // Logs the generate event with isSuccess "-1", closes the progress dialog, shows the
            // message and then re-enables the import dialog's upload button.
            11 -> {
                val result = data as Boolean
                val params = HashMap<String, String>()
                params["isSuccess"] = "-1"
                Analytics.logEvent("Expose_AiDance_Generate", params)
                (target as ChooseDanceStyleActivity).apply {
                    progressDialog?.dismiss()
                    ToastUtils.showOnMainThread(
                        this,
                        getString(R.string.space_upload_canceling_yes),
                        false
                    )
                    val binding =
                        aiPhotoMediaImportDialog.binding as DialogDanceMediaImportBinding
                    // Making the upload button clickable again lets the user start another upload
                    // from the same dialog.
                    binding.upload.isClickable = true
                }
            }

            14 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 14)

            12 -> {
                // startTime receives the sum of permanent and bonus points. For example, 100
                // permanent and 20 bonus give 120.
                val userRecCloudInfo = data as UserRecCloudInfo
                (target as YoutubeSummaryActivity).startTime =
                    userRecCloudInfo.points.permanent + userRecCloudInfo.points.bonus
            }

            21 -> {
                val response = data as DocumentChatResponse
                // A null message list is treated as empty, so it clears the chat the same way an
                // empty history does.
                val messages = response.messages ?: listOf()
                val dialog = target as SttResultChatDialog
                // 清空现有记录
                if (messages.isNotEmpty()) {
                    // Existing items are replaced rather than merged. Each message adds a user
                    // item (true) and, only if its answer text is non-empty, an answer item
                    // (false). For example, 3 messages with 2 answered give 5 items.
                    dialog.chatMessages.clear()
                    // 将 API 消息转换为 ChatMessageItem 对象
                    messages.forEach { message ->
                        // 用户问题消息
                        dialog.chatMessages.add(
                            ChatMessageItem(
                                message.messageId,
                                message.prompt,
                                true,
                                message.createdAt
                            )
                        )
                        // AI 回答消息（如果有）
                        if (message.answer?.text?.isNotEmpty() == true) {
                            // The answer item reuses the question's messageId and createdAt, so
                            // both items of a pair share them.
                            dialog.chatMessages.add(
                                ChatMessageItem(
                                    message.messageId,
                                    message.answer?.text ?: "",
                                    false,
                                    message.createdAt
                                )
                            )
                        }
                    }
                    // 通知适配器更新
                    dialog.chatMessageAdapter.notifyDataSetChanged()
                    // 滚动到底部
                    dialog.scrollToBottom()
                } else {
                    // 如果没有历史记录，清空现有消息并显示空状态
                    dialog.chatMessages.clear()
                    // Refreshing after the clear makes the adapter show the empty chat instead of
                    // the previous rows.
                    dialog.chatMessageAdapter.notifyDataSetChanged()
                }
            }

            20 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 20)

            18 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 18)

            else -> {
                // Any kind not listed above lands here, so data must be a list of BaseMusicItem
                // and target a BgMusicDialog.
                val customMusicItems = data as MutableList<BaseMusicItem>
                val d = target as BgMusicDialog
                // The dialog's list is replaced in place, keeping the same list object the adapter
                // may hold.
                d.musicList.clear() // 清空数据
                d.musicList.addAll(customMusicItems) // 添加新数据

                // 找到选中的背景音乐并设置为 usedItem
                customMusicItems.forEach { item ->
                    if (d.bgMusic?.id == item.id) {
                        // 更新 adapter 中的 usedItem
                        d.adapter?.usedItem = item
                        // Only items whose id equals the dialog's current bgMusic id become
                        // usedItem. If nothing matches, the adapter keeps its previous usedItem
                        // and the labels are not reset.
                        d.resetSelectionLabels()
                    }
                }
                // The refresh runs once, after the list and the used item are both settled.
                d.adapter?.notifyDataSetChanged()
            }
        }
    }
}
