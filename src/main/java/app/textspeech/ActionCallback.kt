/*
 * Routes the results of many different asynchronous operations through one object that implements
 * five callback interfaces: upload progress, request result, dialog choice, click and a second
 * dialog callback. The integer kind chosen at construction selects a branch in each method. The
 * mutable target and extra fields carry the objects that branch needs, such as a screen, a
 * listener, a payload or a function, and each branch casts them to the types it expects. A branch
 * usually updates the owning screen, opens another activity, or chains a further request through
 * MultiCallback or DispatchTask. The kind must match what was stored in target and extra, because
 * a mismatch fails at the cast when the callback fires.
 */
package app.textspeech

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.QuaveNiaApi
import app.listeners.ListenerAdapter
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.ProgressHandler
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.common.FeedbackResultCallback
import app.common.RecCloudUtils
import app.dance.choose.ChooseDanceStyleAction
import dialog.QuotaDialogs as PurchaseDialogFactory
import app.dispatch4.DispatchRunnable
import app.utils2.CollectionUtils
import app.history.SubtitleHistoryFragment
import app.history.QuaveRioHistoryFragment
import app.history.QuaveNiaHistoryFragment as VideoTranHistoryFragment
import app.home.HomeFragment
import kotlin.jvm.internal.Ref
import app.callback.ClickCallback
import callback.DialogCallback2
import com.melvovan.reccloud.base.BaseFragmentDialog
import callback.ResultCallback
import app.log.UrlBuilder
import app.dispatch3.DispatchTask
import app.request.RecDownloadManager
import app.dialogs.MediaImportDialog
import app.textvideo.TextVideoShortFragment
import app.upload.ARTranCallback
import app.upload.SpeechTaskManager
import app.upload.TranscribeCallback
import app.upload.UploadCallback
import app.util.LanguageUtils
import app.util.ToastUtils
import q6.FileNameHelper as QuaveNiaTaskManager
import app.analytics.Analytics
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import java.io.Serializable

/**
 * Methods that do not switch on kind (onRetry, onDismiss, onClose, onConfirm and the upload
 * callbacks) assume target has one fixed type whatever kind was given.
 */
class ActionCallback : ResultCallback, BaseFragmentDialog.DialogChoiceCallback, ProgressHandler, ClickCallback, DialogCallback2 {
    /**
     * Fixed for the life of the object, so each instance keeps one behaviour. The same number can
     * mean different things in different methods, for example 13 in onStart and in onCancel.
     */
    @JvmField
    val kind: Int

    /**
     * Most branches read the screen or listener from here. In onSuccess kind 27 it is instead the
     * file id string, and the ChooseDanceStyleActivity is read from extra.
     */
    @JvmField
    var target: Any? = null

    /**
     * Payload for the branch, such as a list of deleted items, a download row, a language code or
     * a function to run later.
     */
    @JvmField
    var extra: Any? = null

    /**
     * General form. Both context objects are stored as given, with no type check until a callback
     * casts them.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Same fields with the argument order reversed, and target restricted to a String, as
     * onSuccess kind 27 expects.
     */
    constructor(extra: Any?, target: String?, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Kind-only form. For kind 25 both fields stay null; for any other kind target becomes an
     * empty map and extra an empty list. Under kind 10, toString then prints "{}".
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> Unit
            else -> {
                this.target = java.util.Collections.emptyMap<Any, Any>()
                this.extra = java.util.Collections.emptyList<Any>()
            }
        }
    }

    /**
     * Reports a failed request through the owner's own error path. Branches 1 and 3 hide the
     * loading indicator first so it does not stay over the error toast.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        val owner = target
        when (kind) {
            1 -> {
                (owner as TextLongVideoDetailActivity).hideBaseLoadingDialog()
                ToastUtils.showErrorCode(owner, code, null)
            }
            3 -> {
                (owner as TextVideoShortFragment).hideLoadingDialog()
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the error arrives.
                ToastUtils.showErrorCode(owner.requireActivity(), code, null)
            }
            // Forwards with message before subCode, which is the parameter order
            // ARTranCallback.onError takes.
            4 -> {
                (owner as ARTranCallback).onError(code, message, subCode)
            }

            6 -> {
                // A fixed text prefix is joined to the server message. The nullable cast means a
                // null target silently drops the error.
                val errorDetail = "创建任务请求失败$message"
                (owner as TranscribeCallback?)?.onFailed(code, subCode, errorDetail)
            }

            7 -> {
                // Same prefixing for the translation request, passed to the listener's failure
                // method.
                val errorDetail = "翻译请求失败$message"
                (owner as ListenerAdapter).onRequestFailed(code, subCode, errorDetail)
            }
            11 -> {
                // Kinds 11 to 23 pass subCode to the toast, while kinds 1, 3 and 27 pass null.
                ToastUtils.showErrorCode((owner as SubtitleHistoryFragment).activity, code, subCode)
            }

            12 -> {
                ToastUtils.showErrorCode((owner as TextSpeechHistoryListFragment).requireActivity(), code, subCode)
            }

            16 -> {
                ToastUtils.showErrorCode(owner as VelvoRioEditMulActivity, code, subCode)
            }

            // Kind 19 shows nothing on failure; the user sees no reaction.
            19 -> Unit
            22 -> {
                ToastUtils.showErrorCode(owner as QuaveNiaEditActivity, code, subCode)
            }

            23 -> {
                ToastUtils.showErrorCode(owner as VideoTranslateActivity, code, subCode)
            }

            27 -> {
                // Unlike the other kinds, the activity for kind 27 is read from extra, matching
                // the layout onSuccess kind 27 uses.
                ToastUtils.showErrorCode(extra as ChooseDanceStyleActivity, code, null)
            }
        }
    }

    /**
     * No kind has a close action; the empty when leaves room for per-kind branches.
     */
    override fun close() {
        when (kind) {
            else -> {}
        }
    }

    /**
     * onRetry, onDismiss, onClose and onConfirm all make the photo row clickable again, so however
     * the dance dialog ends the picker is unlocked.
     */
    override fun onRetry() {
        (target as ChooseDanceStyleActivity).apply {
            binding.llChoosePhoto.isClickable = true
        }
    }

    /**
     * Kind 2 treats target as a one-argument function and passes it the list held in extra; any
     * other kind does nothing.
     */
    fun onResult(result: Any?) {
        when (kind) {
            2 -> {
                (target as (Any?) -> Any?).invoke(extra as List<*>)
            }

            // The AIVideoActivity prompt-masking branch is constructed by no caller; moved
            // verbatim to ActionCallbackUnusedKinds.kt.
            else -> Unit
        }
    }

    /**
     * Same unlock as onRetry, for a dialog dismissed without a choice.
     */
    fun onDismiss() {
        (target as ChooseDanceStyleActivity).apply {
            binding.llChoosePhoto.isClickable = true
        }
    }

    /** Both dialog-choice interfaces leave a confirmation with a result empty; so does this. */
    override fun onConfirm(result: Any?) {}

    /**
     * The photo row is unlocked before the stored ChooseDanceStyleAction runs, so the action
     * starts with the row already clickable.
     */
    override fun onConfirm() {
        (this.target as ChooseDanceStyleActivity).apply {
            binding.llChoosePhoto.isClickable = true
        }

        (extra as ChooseDanceStyleAction).invoke()
    }

    /**
     * For the history screens and the translation editor, declining shows the same "no" toast on
     * the main thread. Kind 20 and unlisted kinds do nothing.
     */
    override fun onCancel() {
        when (kind) {
            13 -> {
                (target as TextVideoHistoryFragment).apply {
                    ToastUtils.showOnMainThread(activity, getString(R.string.question_no), false)
                }
            }

            14 -> {
                (target as VideoTranHistoryFragment).apply {
                    ToastUtils.showOnMainThread(activity, getString(R.string.question_no), false)
                }
            }

            15 -> {
                (target as QuaveRioHistoryFragment).apply {
                    ToastUtils.showOnMainThread(activity, getString(R.string.question_no), false)

                }
            }

            20 -> Unit
            21 -> {
                (target as QuaveNiaEditActivity).apply {
                    ToastUtils.showOnMainThread(this, getString(R.string.question_no), false)
                }
            }
        }
    }

    /**
     * Shows a permission-denied toast. Any kind not listed falls to the else branch, which
     * requires target to be a VideoTranslateTypeGuide.
     */
    override fun showPermissionDenied() {
        when (kind) {
            13 -> {
                (target as TextVideoHistoryFragment).apply {
                    ToastUtils.showOnMainThread(
                        activity,
                        getString(R.string.permiss_confuse_again_save),
                        false
                    )
                }
            }

            14 -> {
                (target as VideoTranHistoryFragment).apply {
                    ToastUtils.showOnMainThread(
                        activity, getString(R.string.permiss_confuse_again_save), false
                    )
                }
            }

            15 -> {
                (target as QuaveRioHistoryFragment).apply {
                    ToastUtils.showOnMainThread(
                        activity,
                        getString(R.string.permiss_confuse_again_save),
                        false
                    )

                }
            }

            // HomeFragment uses requireContext and requireActivity, which throw if the fragment
            // has been detached.
            20 -> {
                (target as HomeFragment).apply {
                    ToastUtils.showOnMainThread(
                        requireContext(), requireActivity().getString(R.string.permiss_confuse_again_save), false
                    )

                }
            }

            21 -> {
                (target as QuaveNiaEditActivity).apply {
                    ToastUtils.showOnMainThread(
                        this,
                        getString(R.string.permiss_confuse_again_save),
                        false
                    )

                }
            }

            else -> {
                (target as VideoTranslateTypeGuide).apply {
                    ToastUtils.showOnMainThread(
                        this,
                        getString(R.string.permiss_confuse_again_save),
                        false
                    )

                }
            }
        }
    }

    override fun onClose() {
        (target as ChooseDanceStyleActivity).apply {
            binding.llChoosePhoto.isClickable = true
        }
    }

    /**
     * A single-file upload failed. The failure is logged under the AITextVideoManager tag, and the
     * file path stored in extra is handed to the UploadCallback so it can tell which file failed.
     */
    override fun onFailure(code: Int, message: String?) {
        val logMessage = "progressHandler:onFailure(单个文件上传到阿里云失败)$message"
        Logger.d("AITextVideoManager", logMessage)
        val filePath = extra as String?
        (target as UploadCallback).onError(filePath)
    }

    /**
     * Progress updates are ignored, so UploadCallback hears only success or failure.
     */
    override fun onProgress(code: Int, current: Long, total: Long) {
    }

    /**
     * Passes the upload result through unchanged, including a null data.
     */
    override fun onSuccess(code: Int, data: ResultData?) {
        (target as UploadCallback).onUploadSuccess(data)
    }

    /**
     * Completion needs no action; outcomes arrive through onSuccess and onError.
     */
    fun onDone() {
    }

    /**
     * Starts the work for a confirmed action, such as a download, a task-info fetch, or opening
     * the subtitle editor.
     */
    fun onStart() {
        val owner = target
        when (kind) {
            13 -> {
                owner as TextVideoHistoryFragment
                // Keeps the screen on so the device does not sleep during the download.
                owner.requireActivity().window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                val llDownSuccess = (owner.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess
                // Hides any earlier "download finished" banner before a new download begins.
                llDownSuccess.visibility = View.GONE
                val bigData = extra as TVInfo
                // Status 1 with progress 0 marks the row as downloading before it is redrawn
                // below.
                bigData.downloadStatus = 1
                bigData.downloadProgress = 0

                val mediaBean = FileBean(
                    bigData.uniqid,
                    bigData.title,
                    bigData.duration ?: 0L,
                    bigData.size ?: 0L,
                    bigData.cover_url.replace("\\u0026", "&", false),
                    0,
                    "",
                    0,
                    1,
                    0L,
                    null,
                    -1,
                    0,
                    21
                )
                // The row is found with indexOf, which uses equals on the same TVInfo instance
                // that was just changed.
                owner.adapter?.notifyItemChanged(owner.dataList.indexOf(bigData))

                RecDownloadManager.runSpaceDownloadTask(mediaBean, "textVideo")

                // The follow-up step (DispatchRunnable kind 19) is posted to the UI thread with
                // the same fragment and row.
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(DispatchRunnable(19, owner, bigData))
            }

            14 -> {
                owner as VideoTranHistoryFragment
                owner.requireActivity().window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // Old job details are cleared so the response for this task is not mixed with an
                // earlier one.
                owner.jobInfo = null
                val mulBean = extra as VTItem
                val p = MultiCallback(14, owner, mulBean)
                // MultiCallback kind 14 receives the task info together with the fragment and
                // item.
                QuaveNiaApi.getTaskInfoMore(mulBean.task_id, p, owner.requireActivity())
            }

            15 -> {
                owner as QuaveRioHistoryFragment
                owner.requireActivity().window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                val bigData = extra as QuaveRioTaskDetailResponse
                bigData.downloadStatus = 1
                bigData.downloadProgress = 0
                // A copy is edited, so the adapter's current item list is not changed in place
                // before submitList.
                val datas = ArrayList(owner.historyAdapter.items)
                val index = datas.indexOfFirst { it.taskId == bigData.taskId }

                // indexOfFirst gives -1 when no row has this taskId; the update is then skipped
                // but the download still starts.
                if (index >= 0) {
                    owner.historyAdapter.updateItem(index, bigData)
                }

                RecDownloadManager.runSpaceDownloadTask(owner.createFileBean(0, bigData), "textVideo")
                //置顶
                if (index > 0) {
                    // Moves the row to the top only when it is not already there, e.g. index 3 is
                    // removed and inserted at 0, then the list scrolls to position 0.
                    datas.removeAt(index)
                    datas.add(0, bigData)
                    owner.historyAdapter.submitList(datas)
                    (owner.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                }

            }

            20 -> {
                owner as HomeFragment
                // Fonts are ensured before the subtitle editor opens.
                CollectionUtils.ensureFontDownloaded()
                val map = HashMap<String, String>()
                // Analytics record a file-selection click in the AI subtitles feature.
                map["clickButton"] = "select_file"
                map["type"] = "RecCloud"
                Analytics.logEvent("Click_AiSubtitles", map)


                val intent = Intent(
                    owner.requireActivity(),
                    VelvoRioEditMulActivity::class.java
                )
                // The FileBean in extra may be null and is passed as is. isLocalFile false marks
                // it as a cloud file.
                intent.putExtra("fileBean", extra as FileBean?)
                intent.putExtra("isLocalFile", false)
                owner.startActivity(intent)
            }

            // Kind 21 simply runs the function stored in extra.
            21 -> {
                (extra as () -> Any?).invoke()
            }

            else -> {
                // Same flow as kind 20, but here the owner is the guide activity itself, so it
                // serves as the Intent context.
                CollectionUtils.ensureFontDownloaded()

                val map = HashMap<String, String>()
                map["clickButton"] = "select_file"
                map["type"] = "RecCloud"
                Analytics.logEvent("Click_AiSubtitles", map)

                owner as VideoTranslateTypeGuide
                val intent = Intent(owner, VelvoRioEditMulActivity::class.java)
                intent.putExtra("fileBean", extra as FileBean?)
                intent.putExtra("isLocalFile", false)
                owner.startActivity(intent)
            }
        }
    }

    /**
     * Kind 10 prints the map held in target; every other kind uses the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> {
                (target as Map<*, *>).toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Request succeeded. The type of o depends on kind: file info, a task id, a Boolean, account
     * info or a language list.
     */
    override fun onSuccess(o: Any?) {
        val owner = target
        when (kind) {
            1 -> {
                val bigData = o as ResponseFileBaseInfoItem
                owner as TextLongVideoDetailActivity
                owner.hideBaseLoadingDialog()
                val bigData2 = extra as ResponseVideoGenerationScenes

                // A missing task_id extra is logged as an empty string.
                val taskId = owner.intent.getStringExtra("task_id") ?: ""
                val fileSize = bigData.size
                val duration = bigData.duration
                val sceneCount = owner.sceneList.size
                val map = LinkedHashMap<String, String?>()
                map["isSuccess"] = "1"
                map["task_id"] = taskId
                map["filesize"] = fileSize.toString()
                map["time"] = duration.toString()
                map["scene_count"] = sceneCount.toString()
                // Scene count comes from the detail screen's current scene list, not from the
                // response.
                Analytics.logEvent("Expose_EditScenes", map)

                val mediaBean = FileBean(
                    bigData2.uniqid ?: "",
                    "",
                    0L,
                    0L,
                    bigData2.video_url.replace("\\u0026", "&", false),
                    bigData.permission,
                    "",
                    0,
                    1,
                    0L,
                    bigData2.video_url,
                    -1,
                    0,
                    21
                )
                val intent = Intent(owner, FilePlayerActivity::class.java)
                intent.putExtra("fileBean", mediaBean)
                intent.putExtra("playFrom", "textVideo")
                owner.startActivity(intent)
                // The detail screen finishes after launching the player, so Back does not return
                // to it.
                owner.finish()
            }

            3 -> {
                val bigData = o as ResponseFileBaseInfoItem
                owner as TextVideoShortFragment
                owner.hideLoadingDialog()
                val bigData2 = extra as ResponseTVCreateTaskJob

                val mediaBean = FileBean(
                    bigData2.uniqid ?: "",
                    "",
                    0L,
                    0L,
                    bigData2.file.replace("\\u0026", "&", false),
                    bigData.permission,
                    "",
                    0,
                    1,
                    0L,
                    bigData2.file,
                    -1,
                    0,
                    21
                )

                val intent = Intent(owner.requireActivity(), FilePlayerActivity::class.java)
                intent.putExtra("fileBean", mediaBean)
                intent.putExtra("playFrom", "textVideo")
                owner.startActivity(intent)
                // Finishes the activity hosting the fragment, not only the fragment.
                owner.requireActivity().finish()
            }

            4 -> {
                val bigData = o as ResponseARTaskIdCommon
                // Polling runs on the main looper, so each check can touch the fragment's views.
                val handler = Handler(Looper.getMainLooper())
                // The polling task reposts itself through this reference
                val taskRef = Ref.ObjectRef<Runnable>()
                val task = DispatchTask(
                    bigData.task_id,
                    extra as BaseFragment<*>,
                    handler,
                    owner as ARTranCallback,
                    taskRef,
                    4
                )
                // The reference must be filled before the first post, or the task would have
                // nothing to repost.
                taskRef.element = task
                handler.post(task)
            }

            6 -> {
                val bigData = o as ResponseARTaskIdCommon
                val callBack = owner as TranscribeCallback?
                callBack?.onProgress(0.0f)
                callBack?.onUploaded(bigData.task_id)
                callBack?.let { it1 ->
                    SpeechTaskManager.queryTaskResultDefault(
                        bigData.task_id, it1, extra as LifecycleOwner
                    )
                }
            }

            7 -> {
                val bigData = o as ResponseVTTaskIdCommon
                // The translate task id from the response starts the subtitle fetch, reporting to
                // the listener.
                QuaveNiaTaskManager.fetchTranslateItemSubtitles(
                    bigData.task_id,
                    owner as ListenerAdapter,
                    extra as BaseActivity<*>
                )
            }

            11 -> {
                // Only the type is checked; the Boolean value is not used, and reaching here
                // counts as success.
                o as Boolean
                owner as SubtitleHistoryFragment

                SubtitleHistoryFragment.trackClick("delete_history")
                ToastUtils.showOnMainThread(owner.context, owner.getString(R.string.respuest_file_tips_common_yes), false)

                val list = extra as List<SubtitleHistory>
                // Removes each deleted entry by equals, then redraws the whole list because
                // several rows may have gone.
                list.forEach {
                    owner.histories.remove(it)
                }
                list.size
                owner.historyAdapter?.notifyDataSetChanged()
            }

            12 -> {
                o as Boolean
                owner as TextSpeechHistoryListFragment
                ToastUtils.showOnMainThread(owner.requireContext(), owner.getString(R.string.respuest_file_tips_common_yes), false)
                val list = owner.items
                val mul = extra as ItemSTMul
                // The index is taken before removal, since afterwards indexOf would return -1 and
                // the wrong row would be notified.
                val index = list.indexOf(mul)
                list.remove(mul)
                owner.adapter?.notifyItemRemoved(index)
            }

            16 -> Unit // constructed by no caller; branch moved verbatim to ActionCallbackUnusedKinds.kt

            19 -> {
                val bigData = o as UserRecCloudInfo
                owner as HomeFragment

                val quota = RecCloudUtils.quotaOf(bigData, "t")

                // The remaining free amount and the paid balance together decide whether the
                // feature may open.
                val noFreeTime =
                    RecCloudUtils.remainingOf(
                        bigData,
                        UrlBuilder.freeDurationOf(bigData)
                    )

                // Opens the function only when the free remainder is above 0 and the paid balance
                // is not negative. For example, remainder 120 with balance 0 opens it, while
                // remainder 0 shows the purchase dialog.
                if (noFreeTime > 0 && RecCloudUtils.balanceOf(bigData, UrlBuilder.paidDurationOf(bigData)) >= 0) {
                    owner.openFunction(extra as AIFunName)
                } else {
                    PurchaseDialogFactory.create(
                        quota,
                        "Home",
                        null,
                        null,
                        56,

                        if (RecCloudUtils.balanceOf(bigData, UrlBuilder.paidDurationOf(bigData)) < 0) true else false
                    ).show(owner.childFragmentManager, "aiFun")
                }

            }

            22 -> {
                o as Boolean

                owner as QuaveNiaEditActivity
                // A local broadcast tells any registered screen that the translation list changed
                // after the rename.
                val intent = Intent("com.reccloud.VT_LIST_DATA_UPDATED")
                LocalBroadcastManager.getInstance(owner).sendBroadcast(intent)

                // The new title comes from extra, is shown in the header at once, and is logged
                // with the rename event.
                val newTitle = extra as String?
                owner.binding.tvTitle.text = newTitle

                val map = HashMap<String, String?>()
                map["clickButton"] = "rename"
                map["model"] = "single"
                map["source"] =
                    if (owner.fromTrack) "track" else "list"
                map["filename"] = newTitle
                Analytics.logEvent("Click_VideoTranslate", map)
            }

            23 -> {
                val data = o as List<LangBeanVT>

                // An empty list, or a first entry without a code, is treated as a bad response;
                // the current list is kept unchanged.
                if (data.isEmpty() || data[0].code == null) return

                owner as VideoTranslateActivity
                owner.langList.clear()
                owner.langList.addAll(data)

                val defaultAuto = owner.getString(R.string.vtran_source_auto)
                // An entry with an empty code is placed first in the screen's list as the
                // automatic source choice. The indexes below are computed on data, which does not
                // contain this entry.
                owner.langList.add(0, LangBeanVT("", defaultAuto))
                owner.refreshMineLang()

                // The code in extra selects the source language, falling back to the first entry,
                // e.g. a code found at position 2 gives 2, and an unknown code gives 0.
                val sourceCode = extra as String?
                val sourceIndex = data.indexOfFirst { it.code == sourceCode }
                    .takeIf { it != -1 } ?: 0

                // The target defaults to the app's own language if the list has it, otherwise to
                // the first entry.
                val targetIndex =
                    data.indexOfFirst { it.code == LanguageUtils.getAppLanguage() }
                owner.targetLanguage = data.getOrNull(
                    (targetIndex.takeIf { it != -1 } ?: 0)
                )

                val sourceLang = data.getOrNull(sourceIndex)
                sourceLang?.let {
                    // The loaded flag is cleared before the voice list for the source language is
                    // requested through MultiCallback kind 27.
                    owner.isTimbreLoaded = false
                    QuaveNiaApi.getTimbreList(
                        RequestTimbre(it.code, type = 0),
                        MultiCallback(27, owner, it),
                        owner
                    )
                }
                // The flag is cleared before startTranslate so a re-entrant call does not start a
                // second translation.
                // A source-language pick requested while the list was still empty is shown now.
                if (owner.langListEmpty) {
                    owner.langListEmpty = false
                    owner.showLangDialog()
                }

            }

            27 -> {
                // target holds the file id here, and the remaining fields of the FileBean come
                // from the file-info response.
                val bigData = o as ResponseFileBaseInfoItem

                val fileBean =
                    FileBean(
                        target as String,
                        bigData.title,
                        bigData.duration,
                        bigData.size,
                        bigData.cover.replace("\\u0026", "&", false),
                        bigData.permission,
                        "",
                        0,
                        1,
                        0L,
                        null,
                        -1,
                        0,
                        21
                    )

                val activity = extra as ChooseDanceStyleActivity

                // finish only schedules closing, so the activity is still valid as the context for
                // the player Intent.
                activity.finish()
                val intent = Intent(activity, FilePlayerActivity::class.java)
                intent.putExtra("fileBean", fileBean)
                activity.startActivity(intent)
            }


            else -> {
                // Uses the opposite test to kind 19: the purchase dialog appears when the free
                // remainder is 0 or less or the paid balance is below 0; otherwise the function in
                // target runs.
                val bigData = o as UserRecCloudInfo
                val quota = RecCloudUtils.quotaOf(bigData, "t")

                val noFreeTime =
                    RecCloudUtils.remainingOf(
                        bigData,
                        UrlBuilder.freeDurationOf(bigData)
                    )
                if (noFreeTime <= 0 || RecCloudUtils.balanceOf(bigData, UrlBuilder.paidDurationOf(bigData)) < 0) {
                    // The dialog is attached to the MediaImportDialog in extra, with "Function" as
                    // its source and "SpeechToText" as its function.
                    PurchaseDialogFactory.create(
                        quota,
                        "Function",
                        "SpeechToText",
                        null,
                        48,
                        if (RecCloudUtils.balanceOf(bigData, UrlBuilder.paidDurationOf(bigData)) < 0) true else false
                    ).show((extra as MediaImportDialog).childFragmentManager, "aiFun")
                } else {
                    (owner as () -> Any?).invoke()
                }
            }
        }
    }

}
