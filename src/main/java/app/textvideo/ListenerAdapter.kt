/*
 * Routes the results of several unrelated asynchronous calls to the screens and helpers that
 * started them, using one class for many callback interfaces. Each instance carries a `kind` code
 * and a `target`; the `onSuccess` and `onError` branches cast `target` to the receiver that `kind`
 * selects. `onUserInfo` and `onFail` feed into those same branches. The upload callbacks and
 * `onConfirm` work the same way, so a `kind` must always be paired with a `target` of the type its
 * branch expects, or the cast throws ClassCastException.
 */
package app.textvideo

import android.view.View
import app.api.SpeechAnswerStreamApi as SummaryApi
import com.melvovan.reccloud.base.BaseFragmentDialog
import callbacks.ListCallback as MediaListCallback
import app.callback.ResultCallback
import app.upload.UserInfoCallback
import app.textvideo.ui.RecreateScenesDialog
import jf.UploadResultCallback as UploadCallback
import cloud.CloudFileApi
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.http.data.ResponseCouponCheck
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListResponse
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.http.data.videolist.ResponseAIFileList
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.zhy.http.okhttp.model.State
import app.common.LoginManager as UserManager
import speechtext.chat.SttResultChatDialog as MessageDeleteHelper
import app.payment.GooglePayLogic as PaymentLauncher
import ui.speechnote.NoteDialog as SpaceFilesFragment
import app.speechtext.SummaryFragment as AudioSummaryFragment
import speechtext.TranslationViewModel
import account.MultiCallback as TaskCallback
import app.observers.DispatchTask as RefreshTask
import app.upload.FileUploadTask
import app.common.FileUploadCallback
import app.upload.SpeechTaskHelper as TaskStatusQuery
import app.util.ToastUtils as ToastUtil
import java.io.File
import java.util.ArrayList
import java.util.Timer
import kotlin.random.Random

/*
 * 多个小型回调实现合并在同一个类里，由 `kind` 决定当前调用属于哪一个，
 * `target` 为对应的接收对象。
 */
class ListenerAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ResultCallback<Any?>, UploadCallback, BaseFragmentDialog.DialogChoiceCallback,
    UserInfoCallback {

    /** The form the callers use: the receiving object first, then the kind. */
    constructor(target: Any, kind: Int) : this(kind, target)

    /** The one-argument form (seek-bar and prompt-dialog listeners) selects kind 19. */
    constructor(target: Any) : this(19, target)

    /**
     * Error path for the result callbacks; `onFail` also lands here with `subCode` set to 0.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            // Kinds 0, 7, 10 and 14 ignore failures, so their receivers get no error signal from
            // this adapter.
            0 -> {}
            5 -> (target as MediaListCallback).onFail(code, message)
            7 -> {}
            10 -> {}
            14 -> {}
            // The code and sub-code go to the shared error toast using the fragment's activity, so
            // the fragment must still be attached.
            22 -> ToastUtil.showErrorCode((target as SpaceFilesFragment).requireActivity(), code, subCode)
            23 -> {
                val studentBeanCouponActivity = target as StudentBeanCouponActivity
                studentBeanCouponActivity.hideBaseLoadingDialog()
                ToastUtil.showErrorCode(studentBeanCouponActivity, code, subCode)
            }
            24 -> {
                // The helper's own tag is used so these log lines match its other logging.
                val tAG = (target as MessageDeleteHelper).TAG
                Logger.d(tAG, "删除消息失败: $message")
                ToastUtil.show(target.context, "删除失败: $message", false)
                target.onDeleteFailed()
            }
            // The state is posted rather than set, so this works from a background thread; note
            // that `State.error` gets `subCode` first and `code` second.
            28 -> {
                (target as TranslationViewModel).languageUpdateState.postValue(
                    State.error(
                        subCode,
                        code,
                        message
                    )
                )
            }
            else -> ToastUtil.showErrorCode(target as FilePlayerActivity, code, null)
        }
    }

    /**
     * Success path; `onUserInfo` also lands here, and `t` is cast to whatever type the chosen
     * branch needs.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            0 -> {
                // loadVoices delivers the timbre items themselves.
                val list = ArrayList<TimbreItem>()
                // A null result becomes an empty list, so the adapter is cleared rather than left
                // stale.
                val items = t as List<TimbreItem>?
                list.addAll(items ?: ArrayList())
                // If the play dialog or its adapter does not exist yet, the voices are dropped
                // without error.
                val timbreAdapter = (target as TextLongVideoScenesActivity).playDialog?.multiTTSTimbreAdapter
                if (timbreAdapter != null) {
                    timbreAdapter.submitList(list)
                }
            }
            // The AI file list is copied into `FileBean`s; the fields not present on the response
            // get the fixed constants passed below.
            5 -> {
                val list = t as ResponseAIFileList
                val fileList = ArrayList<FileBean>()
                // With a total count of 0 the items are not read, and an empty list is delivered
                // together with the count.
                if (list.total_count > 0L) {
                    for (bean in list.items) {
                        val duration = bean.duration
                        val size = bean.size
                        val cover = bean.cover
                        val uniqid = bean.uniqid
                        val title = bean.title
                        val coverUrl = cover.replace("\\u0026", "&", false)
                        val type = bean.type
                        val url = bean.url
                        val ext = bean.ext
                        fileList.add(
                            FileBean(
                                uniqid, title, duration, size, coverUrl, 0, "", type, 1, 1L, url, 0,
                                ext = ext
                            )
                        )
                    }
                }
                // The receiver gets the server's total count even though `mediaList` holds only
                // this page's items.
                val response = MediaListResponse()
                response.total_count = list.total_count
                response.mediaList = fileList
                (target as MediaListCallback).onMediaListLoaded(response)
            }
            // The available points are the sum of both pools; for example, bonus 30 plus permanent
            // 70 gives 100.
            7 -> {
                val info = t as UserRecCloudInfo
                val permanent = info.points.permanent
                (target as RecreateScenesDialog).totalPoints = info.points.bonus + permanent
            }
            // Periodic refresh of speech history: it merges fresh server items into the shown list
            // and the pending list, then starts or stops the polling timer.
            10 -> {
                val response = t as TextSpeechHistoryListResponse
                val items = response.items ?: ArrayList()
                val fragment = target as TextSpeechHistoryListFragment
                val allList = fragment.items
                // `index` follows the outer loop so a matching server item replaces the element in
                // place.
                var index = 0
                for (mul in allList) {
                    for (mul1 in items) {
                        if (mul.task_id == mul1.task_id) {
                            val localProgress = allList[index].localProgress
                            // Local progress advances by a random 0–19 and is capped at 95; for
                            // example, local 88 plus a draw of 12 gives 100, which becomes 95.
                            var newProgress = Random.nextInt(0, 20) + localProgress
                            if (newProgress > 95) {
                                newProgress = 95
                            }
                            mul1.localProgress = newProgress
                            allList[index] = mul1
                            // Only a server progress of at least 100 lets the display reach 100.
                            if (mul1.progress >= 100) {
                                allList[index].localProgress = 100
                            }
                        }
                    }
                    index++
                }
                // Pending items are replaced by their server versions without touching progress.
                val pendingList = fragment.pendingItems
                var pendingIndex = 0
                for (mul in pendingList) {
                    for (mul1 in items) {
                        if (mul.task_id == mul1.task_id) {
                            pendingList[pendingIndex] = mul1
                        }
                    }
                    pendingIndex++
                }
                fragment.adapter?.notifyDataSetChanged()
                // Items with state below 1 are reported and dropped, items with state exactly 1
                // get one status query and are dropped, and items with state above 1 stay pending.
                val iterator = pendingList.iterator()
                while (iterator.hasNext()) {
                    val mul = iterator.next()
                    // The condition is true only for states greater than 1.
                    if (mul.state != 1 && mul.state >= 1) {
                        continue
                    }
                    if (mul.state < 1) {
                        TextSpeechHistoryListFragment.reportExposeResult(mul)
                    } else {
                        TaskStatusQuery.queryTaskStatus(mul.task_id, TaskCallback(mul, 3), fragment)
                    }
                    iterator.remove()
                }
                // Once nothing is pending, polling stops; otherwise a single timer is started if
                // none exists, firing immediately and then every 5000 ms.
                if (pendingList.isEmpty()) {
                    fragment.timer?.cancel()
                    fragment.timer = null
                } else if (fragment.timer == null) {
                    // 仍有未完成的任务时每 5 秒刷新一次
                    val timer = Timer()
                    fragment.timer = timer
                    timer.schedule(RefreshTask(fragment, 5), 0L, 5000L)
                }
            }
            22 -> {
                // The cast fails with an exception if the result is not a Boolean; its value is
                // not otherwise used.
                t as Boolean
                val fragment = target as SpaceFilesFragment
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.space_home_del), false)
                fragment.refreshData()
            }
            // The loading dialog is hidden first so it closes on both outcomes.
            23 -> {
                val check = t as ResponseCouponCheck
                val activity = target as StudentBeanCouponActivity
                activity.hideBaseLoadingDialog()
                // Purchase starts only when status is 1, goods are selected and a logged-in user
                // exists; any other status shows the invalid-code toast.
                if (check.status == 1) {
                    val goodsData = activity.goodsData
                    if (goodsData != null) {
                        activity.isChecking = false
                        val value = UserManager.userInfo.value
                        if (value != null) {
                            val launcher = PaymentLauncher(activity)
                            val apiToken = value.api_token
                            val goodsId = goodsData.goodsId
                            // A missing user object yields an empty user id instead of aborting
                            // the purchase.
                            val userId = value.user?.user_id ?: ""
                            launcher.startPurchase(apiToken, goodsId, userId, goodsData.isSubscribe == 1)
                        }
                    }
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.key_error_discount_code), false)
                }
            }
            24 -> {
                t as Boolean
                val helper = target as MessageDeleteHelper
                Logger.d(helper.TAG, "删除消息成功")
                helper.onDeleteSuccess()
            }
            // A false result is turned into an error state with fixed codes 3 and -1, so observers
            // see one failure shape.
            28 -> {
                val booleanValue = t as Boolean
                val viewModel = target as TranslationViewModel
                if (booleanValue) {
                    viewModel.languageUpdateState.postValue(State.success())
                } else {
                    viewModel.languageUpdateState.postValue(State.error(3, -1, "Update translation language failed"))
                }
            }
            else -> {
                // Success for the caption-language request: the loaded tracks are cleared, the
                // popup is closed, and both language buttons are reset to their closed background
                // before the text bar is hidden.
                t as Boolean
                val activity = target as FilePlayerActivity
                activity.captionTracks.clear()
                activity.languagePopup?.dismiss()
                activity.binding.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_close)
                activity.binding.includeLandBottom.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_close)
                activity.binding.llText.visibility = View.GONE
            }
        }
    }

    /**
     * Both upload callbacks ignore `kind` and always cast `target` to FileUploadTask.
     */
    override fun onPutFailure(code: Int, uniqid: String, message: String?, errorCode: Int, subCode: Int) {
        // Kind 2: FileUploadTask.registerListener; its callback is the task's FileUploadCallback.
        val uploader = target as FileUploadTask
        // The listener receives the raw message; the error report also gets a fixed description.
        uploader.callback?.onFail(0, message ?: "", uniqid, errorCode, subCode)
        uploader.reportRecognitionError(errorCode, subCode, "文件上传失败", message ?: "")
    }

    /**
     * Upload done: progress is shown at 95%, and the rest is left for the file-creation request
     * that follows.
     */
    override fun onPutSuccess(data: PutVideoData?, filaPath: String, index: Int) {
        val uploader = target as FileUploadTask
        uploader.callback?.onProgress(0.95f)
        val fileBean = uploader.localFile
        // An empty title is filled from the uploaded file's name, trimmed; for example, `/x/
        // clip.mp4` becomes `clip.mp4`.
        if (fileBean.title.length == 0) {
            val name = File(filaPath).name
            fileBean.title = name.trim()
        }
        val aliUniqidTemp = fileBean.aliUniqidTemp
        // A null temporary id is sent as an empty string. The file-creation (batch edit) request
        // has no path in the app yet; its result goes to the task's FileUploadCallback.
        CloudFileApi.createFile(null, aliUniqidTemp ?: "", fileBean.title.trim(), FileUploadCallback(uploader))
    }

    /**
     * Nothing to release; closing has no effect.
     */
    override fun close() {}

    /**
     * The Long argument is dropped, and the info goes through whichever `onSuccess` branch `kind`
     * selects; kind 7 reads its points.
     */
    override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo, j: Long) = onSuccess(userRecCloudInfo)

    /**
     * Failures with no sub-code are treated as sub-code 0.
     */
    override fun onFail(code: Int, message: String) = onError(code, 0, message)

    /**
     * Byte progress is not forwarded; the task's callback only sees the 95% step set on success.
     */
    override fun onProgressChanged(j: Long, j2: Long) {}

    /**
     * Only kind 19 acts, removing `*` through the activity's helper; any other kind does nothing.
     */
    fun clearSpecialChars() {
        when (kind) {
            19 -> CustomBraraRelActivity.deleteSymbols(
                target as CustomBraraRelActivity,
                arrayListOf("*")
            )
        }
    }

    /**
     * Positive-choice handler for dialogs; kind 19 edits text, and every other kind restarts the
     * audio summary.
     */
    override fun onConfirm(value: Any?) {
        when (kind) {
            19 -> {
                val customBraraRelActivity = target as CustomBraraRelActivity
                // All asterisks are stripped, the text is set back, and the cursor is moved to the
                // end, so typing continues after the cleaned text; for example, `a*b*` becomes
                // `ab` with the cursor at 2.
                val text = customBraraRelActivity.binding.edContent.text.toString().replace("*", "", false)
                customBraraRelActivity.binding.edContent.setText(text)
                customBraraRelActivity.binding.edContent.setSelection(text.length)
                customBraraRelActivity.updateInputState()
            }

            else -> {
                // The UI is switched to the in-progress layout and the old summary is cleared
                // before any request is made.
                val fragment = target as AudioSummaryFragment
                fragment.viewModel.loadingState.setValue(true)
                fragment.binding.llAiTips.visibility = View.GONE
                fragment.binding.llTips.visibility = View.GONE
                fragment.binding.llProgress.visibility = View.VISIBLE
                fragment.binding.llWrite.visibility = View.GONE
                // The stop flag is reset before streaming because the same flag is passed to the
                // stream, and a leftover true would end it.
                fragment.stopFlag.set(false)
                fragment.isEditable = false
                fragment.viewModel.editable.setValue(fragment.isEditable)
                fragment.binding.edContent.text.clear()
                fragment.speechTextInfo.summaryType
                val callback = fragment.summaryCallback
                // The stream starts only when both a callback and a task id exist; otherwise the
                // UI stays in the progress state set above.
                if (callback != null) {
                    val taskId = fragment.speechTextInfo.taskId
                    if (taskId != null) {
                        val summaryType = fragment.speechTextInfo.summaryType
                        SummaryApi.streamAnswer(
                            taskId,
                            summaryType,
                            0,
                            callback,
                            fragment.stopFlag
                        )
                    }
                }
            }
        }
    }
}
