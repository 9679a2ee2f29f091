/*
 * Routes quota checks, upload starts, caption-export choices and batch deletions for several
 * history screens through one callback object, and its integer kind picks what every override
 * does. Callers fill up to five untyped slots, arg1 to arg5, and each kind casts them to its own
 * types by position, so the slot layout is the contract between caller and branch. For the quota
 * kinds, onSuccess receives a user info record and either runs a stored action or shows a quota
 * dialog; for the fallback kind it receives a caption list, and onMessage handles the failure
 * side. onChoice forwards a delete confirmation to onBatchResult. That method dismisses the
 * dialog, drops local task records, deletes local files and server records, and joins the two
 * sides through a pair of shared boolean refs before refreshing the screen.
 */
package app.model2

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope


import app.database.CallbackDispatcher2 as CloudRemoveCallback
import cf.CallbackDispatcher as DeleteStateCallback
import app.database.QuaveNiaCallback as LocalDeleteCallback
import common.MultiCallback as LocalRemoveCallback
import app.database.DispatchCallback as RemoteRemoveCallback
import cf.ResponseParserHandler as TranItemCheckCallback

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

import androidx.fragment.app.DialogFragment as ConfirmDeleteDialog

import app.callbacks2.SpaceFragment as CaptionExportHelper

import dialog.QuotaDialogs




import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.dialog.SpaceMoreDialog as ExportListener

import network.RequestCallback
import callback.ResultCallback

import app.observers.ObserverAdapter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.http.request.StringBodyRequestBuilder
import api.http.LiveDataCallback
import com.zhy.http.okhttp.model.State

import app.history.RealtimeSttFragment as AiToolFragment
import app.history.SpeechTextHistoryFragment
import app.history.deleteFilesCoroutine
import app.analytics.Analytics
import app.history.SubtitleHistoryFragment
import app.history.HostFragment as TranslationHistoryFragment

import app.api.SpeechTextRepository
import app.api.QuaveNiaApi
import app.api.SubtitlesApi as SubtitleRepository

import account.QuotaUtils
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import aifun.AiFunCost
import app.common.FileUploadTaskManager as LocalFileStore

import app.api.VideoApi as LocalFileDeleter
import app.filemanager.UploadFileManager as UploadTaskManager

import app.util.ToastUtils

// kind selects which of the merged callbacks or helpers this instance serves
class TaskDispatcher(val kind: Int) : ResultCallback, RequestCallback {

    /**
     * Untyped slots read by position, and the type each one holds depends on kind; for kind 8, for
     * example, arg1 is the history fragment and arg5 the selected items.
     */
    var arg1: Any?  = null
    var arg2: Any?  = null
    var arg3: Any?  = null
    var arg4: Any?  = null
    var arg5: Any?  = null

    /**
     * Fills all five slots at once. An instance made with the primary constructor keeps them null,
     * so any branch that casts a slot to a non-null type throws.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?, kind: Int): this(kind) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
    }


    private fun stepB() {
    }

    private fun stepC() {
    }

    private fun stepD() {
    }

    private fun stepF() {
    }
    private fun stepK() {
    }

    private fun stepL() {
    }

    private fun stepM() {
    }

    private fun stepN() {
    }

    override fun onMessage(code: Int, subCode: Int, message: String) {
        when (kind) {
            5 -> {
                // A message takes one file off the batch's in-flight count and passes -30 as the
                // error code, which is reported once no file is left in flight.
                UploadTaskManager.updateProgress(UploadTaskManager.fileCount - 1, -30)
            }
            // The quota-check kinds ignore messages. Every kind other than these and 5 falls to
            // the else arm and downloads the file straight away, which is the same step onSuccess
            // takes when the caption list comes back empty.
            7, 9, 11, 12 -> {
            }
            else -> (arg2 as CaptionExportHelper).downloadFile(arg3 as FileBean, arg4 as ExportListener)
        }
    }

    override fun onSuccess(any: Any) {
        when (kind) {
            // The same three-way quota decision appears for kinds 7, 9, 11 and 12; only the
            // fragment whose child fragment manager shows the dialog differs. Example:
            // timesLeftAfter 3 with pointsLeftAfter 0 runs the action in arg1; pointsLeftAfter -5
            // shows the dialog with true; timesLeftAfter 0 with pointsLeftAfter 4 shows it with
            // false.
            11 -> {
                val info = any as UserRecCloudInfo
                // The value from getPoints with key "t" feeds only the dialog, never the decision.
                val at = QuotaUtils.getPoints(info, "t")
                // Both conditions must hold to proceed. If they fail, the else-if tests points
                // first, so a case short on both times and points shows the dialog with true.
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0 && QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0 ) {
                    (arg1 as Function0<*>).invoke()
                } else if (QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) < 0 ) {
                    // arg2 to arg4 reach the dialog as nullable strings. The 32 and the boolean
                    // are passed through unchanged, and all four kinds share the tag "aiFun".
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?, 32, true
                    )
                        .show((arg5 as TextSpeechHistoryListFragment).childFragmentManager, "aiFun")
                } else {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?,32, false
                    )
                        .show((arg5 as TextSpeechHistoryListFragment).childFragmentManager, "aiFun")
                }
            }
            // Same decision as kind 11, with a TextVideoHistoryFragment in arg5.
            12 -> {
                val info = any as UserRecCloudInfo
                val at = QuotaUtils.getPoints(info, "t")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0 && QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0 ) {
                    (arg1 as Function0<*>).invoke()
                } else if (QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) < 0 ) {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?, 32, true
                    )
                        .show((arg5 as TextVideoHistoryFragment).childFragmentManager, "aiFun")
                } else {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?,32, false
                    )
                        .show((arg5 as TextVideoHistoryFragment).childFragmentManager, "aiFun")
                }
            }
            5 -> {
                // Checks task count first: if fewer uses remain than files queued, state -1; then
                // if the storage left is below the batch's total size in arg2 (bytes), state -2;
                // only when both fit are the uploads started.
                if (QuotaUtils.pointsLeftAfter(any as UserRecCloudInfo, QuotaUtils.getPoints(any , "t")) < (arg1 as List<*>).size ) {
                    // Both rejections pass 0 as the first argument, while onMessage passes
                    // fileCount minus one.
                    UploadTaskManager.updateProgress(0, -1)
                } else if (QuotaUtils.timesLeftAfter(any , AiFunCost.requiredTimes(any )) < (arg2 as Ref.LongRef).element ) {
                    UploadTaskManager.updateProgress(0, -2)
                } else {
                    // Only here are arg3 to arg5 read: the upload map keyed by string, the
                    // activity and the lifecycle owner. arg1 and arg2 serve only the checks above.
                    UploadTaskManager.uploadMultiFiles(arg3 as HashMap<String, String>, arg4 as FragmentActivity, arg5 as LifecycleOwner)
                }
            }
            // Same decision as kind 11, with a SpeechTextHistoryFragment in arg5.
            9 -> {
                val info = any as UserRecCloudInfo
                val at = QuotaUtils.getPoints(info, "t")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0 && QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0 ) {
                    (arg1 as Function0<*>).invoke()
                } else if (QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) < 0 ) {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?, 32, true
                    )
                        .show((arg5 as SpeechTextHistoryFragment).childFragmentManager, "aiFun")
                } else {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?,32, false
                    )
                        .show((arg5 as SpeechTextHistoryFragment).childFragmentManager, "aiFun")
                }
            }
            // Same decision as kind 11, with the fragment in arg5 cast to AiToolFragment.
            7 -> {
                val info = any as UserRecCloudInfo
                val at = QuotaUtils.getPoints(info, "t")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0 && QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0 ) {
                    (arg1 as Function0<*>).invoke()
                } else if (QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) < 0 ) {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?, 32, true
                    )
                        .show((arg5 as AiToolFragment).childFragmentManager, "aiFun")
                } else {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?,32, false
                    )
                        .show((arg5 as AiToolFragment).childFragmentManager, "aiFun")
                }
            }
            else -> {
                // Fallback kind. Here any is the list of saved captions, arg1 an IntRef counter,
                // arg2 to arg4 the export helper, file and listener, and arg5 the list the dialog
                // reads.
                val list = any as List<*>
                // An empty list skips the dialog and downloads the file directly.
                if (list.isNotEmpty()) {
                    // Starts as "origin" and ends as the lang of the last state-1 caption whose
                    // lang is not "origin".
                    var langList = "origin"
                    // The counter is not reset here, so it starts from whatever the caller's
                    // IntRef holds; reusing one ref across calls adds the counts together.
                    val counter = arg1 as Ref.IntRef
                    for (element in list) {
                        val captions = element as ResponseSaveCaptions
                        // Example: states 1, 0, 1 with langs "origin", "fr", "en" leave a
                        // zero-started counter at 2 and langList at "en"; the state-0 caption
                        // changes neither.
                        if (captions.state == 1) {
                            if (captions.lang != "origin") {
                                langList = captions.lang
                            }
                            counter.element ++
                        }
                    }
                    val captionsList = arg5 as ArrayList<ResponseSaveCaptions>
                    // Every caption is appended, whatever its state, but only when at least one
                    // has state 1. The flag tells the dialog whether exactly one was ready, which
                    // is false in the example above.
                    if (counter.element > 0) {
                        for (element in list) {
                            captionsList.add(element as ResponseSaveCaptions)
                        }
                        CaptionExportHelper.showMoreActionDialog(
                            arg2 as CaptionExportHelper, arg3 as FileBean, arg4 as ExportListener,
                            counter.element == 1, langList, captionsList
                        )
                    } else {
                        // With no ready caption the dialog still opens, with true and the list
                        // exactly as the caller passed it.
                        CaptionExportHelper.showMoreActionDialog(
                            arg2 as CaptionExportHelper, arg3 as FileBean, arg4 as ExportListener,
                            true, langList, captionsList
                        )
                    }
                } else {
                    (arg2 as CaptionExportHelper).downloadFile(arg3 as FileBean, arg4 as ExportListener)
                }
            }
        }
    }

    override fun close() {
        when (this.kind) {
            2 -> {

            }
        }

    }

    // DelAiDialog reports its confirm (with the "also delete the files" tick) through onChoice.
    override fun onChoice(choice: Any?) {
        // Only kinds 8, 10, 13 and 14 forward. Kind 14 has no arm of its own in onBatchResult and
        // lands in its else branch, as does any other kind passed there directly.
        if (kind == 8 || kind == 10 || kind == 13 || kind == 14) onBatchResult(choice)
    }

    /**
     * Each delete kind first dismisses the confirm dialog in arg1 or arg2, then maps the choice to
     * a flag. True gives 1, while false, null or a non-Boolean gives 0, and that flag decides both
     * whether local files are deleted and what is sent to the server.
     */
    override fun onBatchResult(any: Any?) {
        when (kind) {
            8 -> {
                val fragment = arg1 as SpeechTextHistoryFragment
                // The event is logged with no parameters, before the dialog closes.
                Analytics.logEvent("BatchDelete", null)
                (arg2 as ConfirmDeleteDialog).dismiss()
                val audioDiffer = if (any is Boolean && any) 1 else 0
                val viewModel = fragment.historyViewModel
                val localList = arg3 as ArrayList<String>
                val serverList = arg4 as ArrayList<String>
                (arg5 as ArrayList<SpeechTextResultItem>).forEach {
                    // Only items marked local have a task record to drop, keyed by their bean id.
                    if (it.isLocalFile) {
                        LocalFileStore.removeSpeechTextTask(it.localFileBean.id)
                    }
                }
                // The deletion runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled if the view model is cleared; this branch does nothing further after
                // the launch.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteFilesCoroutine(localList, serverList, audioDiffer, viewModel)
                }
            }
            10 -> {
                (arg1 as ConfirmDeleteDialog).dismiss()
                val audioDiffer = if (any is Boolean && any) 1 else 0
                (arg2 as ArrayList<SubtitleHistory>).forEach {
                    // Items without a local bean pass 0L as the id.
                    LocalFileStore.removeAiSubsTitleTask(it.localFileBean?.id ?: 0L)
                }
                // One flag per side forms the join. A skipped side is marked true at once, and
                // each callback receives both refs, with its own side's ref first.
                val localBoolean = Ref.BooleanRef()
                val serviceBoolean = Ref.BooleanRef()
                val activity = arg4 as SubtitleHistoryFragment
                // Local files are deleted only when the user ticked file deletion and there are
                // paths; otherwise the local side counts as done.
                if (audioDiffer == 1 && (arg3 as ArrayList<String>).isNotEmpty()) {
                    LocalFileDeleter.deleteVideos(
                        arg3 as ArrayList<String>,
                        LocalDeleteCallback(localBoolean, serviceBoolean, 7, activity),
                        activity
                    )
                } else {
                    localBoolean.element = true
                }
                val serverList = arg5 as ArrayList<String>
                if (serverList.isNotEmpty()) {
                    // audioDiffer goes to the server call as well as deciding the local step.
                    SubtitleRepository.deleteSubtitles(
                        serverList, audioDiffer, TranItemCheckCallback(
                            serviceBoolean, localBoolean, 7, activity
                        ), activity
                    )
                } else {
                    serviceBoolean.element = true
                }
                // This immediate finish covers skipped sides. For a side whose request was issued,
                // the check passes only if that side's flag is already true by this point.
                if (localBoolean.element && serviceBoolean.element) {
                    SubtitleHistoryFragment.onHistoriesDeleted(activity)
                }
            }
            13 -> {
                (arg1 as ConfirmDeleteDialog).dismiss()
                val audioDiffer = if (any is Boolean && any) 1 else 0
                (arg2 as ArrayList<VTItem>).forEach {
                    LocalFileStore.removeVideoTransTask(it.localFileBean?.id ?: 0L)
                }
                val localBoolean = Ref.BooleanRef()
                val serviceBoolean = Ref.BooleanRef()
                val activity = arg4 as TranslationHistoryFragment
                if (audioDiffer == 1 && (arg3 as ArrayList<String>).isNotEmpty()) {
                    LocalFileDeleter.deleteVideos(
                        arg3 as ArrayList<String>,
                        LocalRemoveCallback(localBoolean, serviceBoolean, 8, activity),
                        activity
                    )
                } else {
                    localBoolean.element = true
                }
                val serverList = arg5 as ArrayList<String>
                if (serverList.isNotEmpty()) {
                    val repository = QuaveNiaApi
                    val callback = CloudRemoveCallback(serviceBoolean, localBoolean, 8, activity)
                    val data = MutableLiveData<Boolean>()
                    val data1 = MutableLiveData<State>()
                    // The JSON is assembled by string joining. For ids a and b with files kept it
                    // gives {"task_ids":["a","b"],"action_type":0}, and an empty list never
                    // reaches this line.
                    val body = "{\"task_ids\":[\"" + serverList.joinToString("\",\"") +
                            "\"],\"action_type\":" + audioDiffer + "}"
                    val url = repository.buildUrl(StringBuilder(), "/ai/av/translations/batch/delete")
                    // The content set on the request is what handleRequest returns for url, method
                    // and body, not the body string itself.
                    val content = repository.handleRequest(url, "POST", body)
                    val params = HashMap<String, String?>()
                    val header = repository.getHeader()
                    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                    val request = StringBodyRequestBuilder(url, params, header)
                    request.content = content
                    request.mediaType = mediaType
                    // A null content is only logged; the request is still built and queued.
                    if (content == null) {
                        Log.e("TaskDispatcher", "the content can not be null !")
                    }
                    // toMediaTypeOrNull returns null only for a string it cannot parse, and in
                    // that case the builder's default type is used.
                    if (mediaType == null) {
                        request.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
                    }
                    // Loading is posted before the call is queued. postValue delivers on the main
                    // thread, and because LiveData hands its latest value to a new observer,
                    // results posted before the observe calls below still arrive.
                    data1.postValue(State.loading())
                    @Suppress("UNCHECKED_CAST")
                    request.build().enqueue(
                        LiveDataCallback(
                            data as MutableLiveData<Any?>, data1, Boolean::class.javaObjectType
                        ) { r, b -> repository.handleResponse(r, b) }
                    )
                    // Both observers are tied to the fragment's lifecycle and stop once it is
                    // destroyed. The success value is passed on as it is, null included.
                    data.observe(activity) { callback.onSuccess(it) }
                    // Only error states reach the callback; loading and success states are
                    // ignored.
                    data1.observe(activity) { state ->
                        if (state is State.Error) {
                            callback.onError(state.status, state.httpResponseCode, state.errorMessage)
                        }
                    }
                } else {
                    serviceBoolean.element = true
                }
                if (localBoolean.element && serviceBoolean.element) {
                    // On the translation screen, the finish step is clearDeletedItems.
                    activity.clearDeletedItems()
                }
            }
            else -> {
                // Else arm, reached by kind 14 and any kind not matched above. arg1 is the list
                // activity, arg2 the dialog, arg3 the selected items, arg4 the local paths and
                // arg5 the server ids.
                val activity = arg1 as SpeechTextHistoryListActivity
                // The click is reported before the dialog is dismissed.
                SpeechTextHistoryListActivity.reportClick("BatchDelete")
                (arg2 as ConfirmDeleteDialog).dismiss()
                val audioDiffer = if (any is Boolean && any) 1 else 0
                val localBoolean = Ref.BooleanRef()
                val serviceBoolean = Ref.BooleanRef()
                (arg3 as ArrayList<SpeechTextResultItem>).forEach {
                    if (it.isLocalFile) {
                        LocalFileStore.removeSpeechTextTask(it.localFileBean.id)
                    }
                }
                if (audioDiffer == 1 && (arg4 as ArrayList<String>).isNotEmpty()) {
                    val localListS = arg4 as ArrayList<String>
                    // The paths are logged under the activity's tag before deletion starts.
                    Log.d(activity.TAG, "localDel: $localListS")
                    // This callback takes the activity first and the local flag second, an
                    // argument order that differs from the callbacks in the other kinds.
                    LocalFileDeleter.deleteVideos(
                        localListS,
                        DeleteStateCallback(activity, localBoolean, 10, serviceBoolean),
                        activity
                    )
                } else {
                    localBoolean.element = true
                }

                val serverList = arg5 as ArrayList<String>
                if (serverList.isNotEmpty()) {
                    val repository = SpeechTextRepository
                    val callback = RemoteRemoveCallback(serviceBoolean, localBoolean, 10, activity)
                    val data = MutableLiveData<Boolean>()
                    val data1 = MutableLiveData<State>()
                    val map = LinkedHashMap<String, String>()
                    map["type"] = audioDiffer.toString()
                    map["task_ids"] = serverList.toString()
                    // The body carries the map's type, as the subtitle batch delete does: for
                    // ids a and b with files also deleted, {"task_ids":["a","b"],"type":1}.
                    val body = "{\"task_ids\":[\"" + serverList.joinToString("\",\"") + "\"],\"type\":" + audioDiffer + "}"
                    // Here the URL is getHostUrl() concatenated with the path, where kind 13 used
                    // buildUrl.
                    val url = repository.getHostUrl() + "/ai/audio/recognition/automatic/documents/batch/delete"
                    val content = repository.handleRequest(url, "POST", body)
                    val params = HashMap<String, String?>()
                    val header = repository.getHeader()
                    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                    val request = StringBodyRequestBuilder(url, params, header)
                    request.content = content
                    request.mediaType = mediaType
                    if (content == null) {
                        Log.e(activity.TAG, "the content can not be null !")
                    }
                    if (mediaType == null) {
                        request.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
                    }
                    data1.postValue(State.loading())
                    @Suppress("UNCHECKED_CAST")
                    request.build().enqueue(
                        LiveDataCallback(
                            data as MutableLiveData<Any?>, data1, Boolean::class.javaObjectType
                        ) { r, b -> repository.handleResponse(r, b) }
                    )
                    // Both streams end in the removal callback: the answer as onSuccess, a failed
                    // request as onError.
                    data.observe(activity) { callback.onSuccess(it!!) }
                    data1.observe(activity) { state ->
                        if (state is State.Error) {
                            callback.onError(state.status, state.httpResponseCode, state.errorMessage)
                        }
                    }
                } else {
                    serviceBoolean.element = true
                }
                // On finishing, the screen shows a toast, reloads from the first page, resets the
                // title, animates the delete bar out, and leaves selection mode with no items
                // selected.
                if (localBoolean.element && serviceBoolean.element) {
                    ToastUtils.show(
                        activity,
                        activity.getString(R.string.respuest_file_tips_common_yes),
                        false
                    )
                    activity.resetPagingAndLoad()
                    activity.binding.tvMulti.text =
                        activity.getString(R.string.home_st_all_job_title)
                    val rlDel = activity.binding.rlDel
                    activity.animateLayoutVisibility(rlDel, false, null)
                    // The selection is cleared only after the bar has started hiding, and
                    // selectMode is turned off last.
                    activity.historyAdapter.selectedItems.clear()
                    activity.historyAdapter.selectMode = false
                }
            }
        }
    }

    override fun onDestroy() {
        when(kind) {
            5 -> {

            }
        }

    }


}
