/*
 * Routes callbacks from dialogs, network results and user-info checks to one of several
 * behaviours, chosen by the integer type given at construction. Three untyped slots, payload,
 * owner and extra, hold the objects each behaviour needs, and each branch casts them to its own
 * types. A caller must fill the slots to match the type, or the first cast throws
 * ClassCastException. onSuccess and onError handle speech-task creation (type 4) or a file rename
 * (any other type). handleResult covers the app-update jump (3), two history-delete flows (6, 7)
 * and a list-activity delete (default), while onUserInfo, onFail and onProgressChanged always
 * drive a prompt dialog held in payload.
 */
package app.callback4

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import app.callbacks2.SpaceFragment
import app.common.FileUploadTaskManager
import app.common.RenameFileByKeyCoroutine
import app.common.UpdateChecker
import app.dialog2.DelAiDialog
import app.dialog2.AiTaskRequest as PromptDialog
import ui.dialog.UpdateDialog
import app.upload.ARCreateTaskCallback
import app.upload.SpeechTaskHelper
import app.upload.UserInfoCallback
import app.util.ToastUtils
import com.pelnemex.common.GooglePlayUtil
import com.pelnemex.support.data.UpdateData
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.RequestARCreateTask
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.LogSuccessCallback
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import app.callback5.MultiCallback
import app.common.RecCloudUtils
import app.events.StringBuilderUtils
import app.filemanager.FileManager
import app.history.DeleteTaskOutcome
import app.history.SpeechTextHistoryFragment
import app.history.saveSpeechItem
import api.http.LiveDataCallback
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.runnables.SpeechTextItemCallback
import app.subtitle.SubtitleCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.zhy.http.okhttp.model.State
import kotlin.jvm.internal.Ref
import app.history.DeleteTextVideoTask
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody

/**
 * The type is read on every callback, so one instance serves only one behaviour. The values
 * checked are 3, 4, 6 and 7. Every other value, including 0 from getInstance, falls into the
 * default branches, and these expect different slot contents in onSuccess and handleResult.
 */
class ActionDispatcher2(val type: Int) : DialogChoiceCallback, ResultCallback,
    UserInfoCallback {
    /**
     * Cast by branch: ARCreateTaskCallback (type 4), FileBean (rename), UpdateData (3),
     * SpeechTextHistoryFragment (6), DelAiDialog (7), SpeechTextHistoryListActivity (default
     * delete) and PromptDialog (the user-info callbacks).
     */
    var payload: Any? = null
    /**
     * Cast by branch: RequestARCreateTask (4), the new title String (rename), UpdateDialog (3),
     * DelAiDialog (6), TextVideoHistoryFragment (7), a Ref.ObjectRef wrapping a DelAiDialog
     * (default delete) and a Fragment whose childFragmentManager shows the prompt dialog.
     */
    var owner: Any? = null
    /**
     * Cast by branch: LifecycleOwner for polling (4), SpaceFragment (rename and its errors),
     * UpdateChecker (3), SpeechTextResultItem (6 and default), TVInfo (7) and the tag String used
     * when showing the prompt dialog.
     */
    var extra: Any? = null

    /** Auth-page configs AuthController.setAuthTheme hands on (portrait A, landscape B, or the default). */
    @JvmField
    var defaultConfig: BindingUIConfig? = null
    @JvmField
    var configA: BindingUIConfig? = null
    @JvmField
    var configB: BindingUIConfig? = null

    /**
     * Argument order is payload, owner, type, extra; type goes to the primary constructor and the
     * others are assigned after it.
     */
    constructor(payload: Any?, owner: Any?, type: Int, extra: Any?) : this(type) {
        this.payload = payload
        this.owner = owner
        this.extra = extra
    }


    companion object {
        /**
         * Volatile makes a thread that skips the lock on the first check see the completed
         * instance written by another thread.
         */
        @Volatile
        @JvmField
        var instance: ActionDispatcher2? = null

        // Lazily created shared instance with no owner or extra attached
        @JvmStatic
        fun getInstance(): ActionDispatcher2 {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both passed the outer check from each creating one.
            if (instance == null) {
                synchronized(ActionDispatcher2::class.java) {
                    if (instance == null) {
                        // The shared instance has type 0, so each of its callbacks takes the
                        // default branch.
                        val dispatcher = ActionDispatcher2(0)
                        dispatcher.owner = null
                        dispatcher.extra = null
                        instance = dispatcher
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * For type 4, o must be a ResponseSTCommon. For any other type, o is ignored and the rename is
     * applied from the slots.
     */
    override fun onSuccess(o: Any) {
        when (type) {
            4 -> {
                val respSTCommon = o as ResponseSTCommon
                // A non-empty prohibited_words list reports error -8 and hands the response to
                // onResult without polling. An empty list starts polling only when task_id differs
                // from the empty string. A null list starts polling without checking task_id.
                if (respSTCommon.prohibited_words != null) {
                    if (respSTCommon.prohibited_words!!.isNotEmpty()) {
                        val b = payload as ARCreateTaskCallback
                        ARCreateTaskCallback.reportError(b, -8, "Sensitive information", owner as RequestARCreateTask, null, 8)
                        b.onResult(respSTCommon)
                    } else if (respSTCommon.task_id != "") {
                        SpeechTaskHelper.startPolling(
                            respSTCommon.task_id,
                            payload as ARCreateTaskCallback,
                            extra as LifecycleOwner
                        )
                    }
                } else {
                    SpeechTaskHelper.startPolling(
                        respSTCommon.task_id,
                        payload as ARCreateTaskCallback,
                        extra as LifecycleOwner
                    )
                }
            }

            else -> {
                val fileBean = payload as FileBean
                // The title is set on the FileBean first, because each matching list item copies
                // it from there below.
                fileBean.title = owner as String
                val spaceFragment = extra as SpaceFragment
                // The same uniqid is looked up in the video, audio and doc lists. A matching item
                // gets its title in place; notifyDataSetChanged runs for each list whether or not
                // an item matched.
                val item1 =
                    spaceFragment.videoAdapterHolder.items.find { TextUtils.equals(it.uniqid , fileBean.uniqid)}
                // find returns only the first match, so a uniqid duplicated inside one list
                // renames only its first entry.
                if (item1 != null) {
                    item1.title = fileBean.title
                    spaceFragment.videoAdapterHolder.adapter?.notifyDataSetChanged()
                }else{
                    spaceFragment.videoAdapterHolder.adapter?.notifyDataSetChanged()
                }
                val item2 =
                    spaceFragment.audioAdapterHolder.items.find { TextUtils.equals(it.uniqid , fileBean.uniqid)}
                if (item2 != null) {
                    item2.title = fileBean.title
                    spaceFragment.audioAdapterHolder.adapter?.notifyDataSetChanged()
                }else{
                    spaceFragment.audioAdapterHolder.adapter?.notifyDataSetChanged()
                }
                val item3 =
                    spaceFragment.docAdapterHolder.videoList.find { TextUtils.equals(it.uniqid , fileBean.uniqid)}
                if (item3 != null) {
                    item3.title = fileBean.title
                    spaceFragment.docAdapterHolder.adapter?.notifyDataSetChanged()
                }else{
                    spaceFragment.docAdapterHolder.adapter?.notifyDataSetChanged()
                }
                val uniqid = fileBean.uniqid
                val name = owner as String
                // The persistent rename runs on the upload manager's scope and is not awaited. The
                // lists, the upload task and the success toast update right away, whatever the
                // rename's outcome.
                FileUploadTaskManager.scope.launch {
                    RenameFileByKeyCoroutine.rename(uniqid, name)
                }
                // In-progress upload tasks are matched by their temporary id against the file's
                // uniqid, so an upload still running also gets the new title.
                val vmTask =
                    FileUploadTaskManager.uploadTasks
                        .find { task -> task.localFile.aliUniqidTemp == uniqid }
                if (vmTask != null) {
                    vmTask.localFile.title = name
                }
                ToastUtils.showOnMainThread(
                    spaceFragment.requireContext(),
                    spaceFragment.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
            }
        }
    }

    private fun resetOne() {
    }

    private fun resetTwo() {
    }

    private fun resetThree() {
    }

    private fun resetFour() {
    }

    private fun resetFive() {
    }

    private fun resetSix() {
    }

    private fun resetSeven() {
    }

    private fun resetEight() {
    }

    override fun close() {
    }

    override fun onCancel() {
    }

    /**
     * Type 4 reports status 19916 to the callback as -8, the same status onSuccess uses for
     * prohibited words; any other status passes through unchanged. Every other type shows a toast
     * with status and code through the SpaceFragment's activity.
     */
    override fun onError(status: Int, code: Int, msg: String) {
        when (type) {
            4 -> {
                if (status == 19916) {
                    (payload as ARCreateTaskCallback).onError(-8 , code , msg , "")
                } else {
                    (payload as ARCreateTaskCallback).onError(status , code , msg , "")
                }
            }

            else -> {
                ToastUtils.showErrorCode((extra as SpaceFragment).activity, status, code)
            }
        }
    }

    /**
     * Only surplusFree is used; it becomes the dialog's computingNum and the dialog refreshes that
     * display in place without being shown again.
     */
    override fun onUserInfo(userInfo: UserRecCloudInfo, surplusFree: Long) {
        val dialog = payload as PromptDialog
        dialog.computingNum = surplusFree
        dialog.refreshComputingNum()
    }


    /** UpdateDialog's "update" button (kind 3). */
    override fun confirm(dialogFragment: DialogFragment?) = handleResult(dialogFragment)

    /** DelAiDialog's choice; a Boolean tells whether the source files are deleted too. */
    override fun onChoice(choice: Any?) = handleResult(choice)

    /**
     * Both dialog callbacks land here. t matters only in the delete branches, where it picks
     * delete_type; type 3 ignores it.
     */
    fun handleResult(t: Any?) {
        when (type) {
            3 -> {
                // An enforced update leaves the dialog open, so the user cannot dismiss it by
                // leaving for the store and coming back.
                if (!(payload as UpdateData).isEnforcement()) {
                    (owner as UpdateDialog).dismiss()
                }
                val mainActivity = (extra as UpdateChecker).activity
                val pkgName = mainActivity.packageName
                try {
                    // The market URI view intent is started with NEW_TASK. If no app handles it,
                    // startActivity throws ActivityNotFoundException and the fallback opens the
                    // store another way.
                    mainActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=$pkgName")
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    //if Google Play client not installed
                    GooglePlayUtil.jumpToAppStore(
                        mainActivity,
                        mainActivity.packageName
                    )
                }
            }

            // The click is logged and the dialog dismissed before any deletion work, so both
            // happen even if a later cast fails.
            6->{
                SpeechTextHistoryFragment.logClick("Delete")
                (owner as DelAiDialog).dismiss()
                // delete_type is 0 when t is not a Boolean, 1 for true and 2 for false. The same
                // mapping is repeated in the default branch.
                var delete_type = 0
                if (t is Boolean) {
                    delete_type = if (t) {
                        1
                    } else {
                        2
                    }
                }
                (payload as SpeechTextHistoryFragment).historyViewModel.run {
                    val listResult = extra as SpeechTextResultItem
                    if (listResult.isLocalFile) {
                        // Every local item has its upload task removed first, whichever deletion
                        // path follows. Example: uploadStatus 0 with t true gives delete_type 1
                        // and an uploading item, so a temp id yields the needFileManagerDelete
                        // outcome and the item stays in the list here.
                        FileUploadTaskManager.removeSpeechTextTask(listResult.localFileBean.id)
                        val isUploadTasking = listResult.localFileBean.uploadStatus >= 0
                        // Removed at once when nothing is uploading or delete_type is 2.
                        // Otherwise, with a temp id, the outcome asks the observer to delete the
                        // uploaded file by that id first. With no temp id it falls back to
                        // immediate removal.
                        if ((!isUploadTasking || delete_type == 2)) {
                            this.removeItem(listResult)
                            // selectedLive is set with value, not postValue, so this branch must
                            // run on the main thread, as dialog callbacks do.
                            selectedLive.value =
                                DeleteTaskOutcome(
                                    isSuccess = true,
                                    item = listResult,
                                    isLocalOnly = true,
                                )
                        } else {
                            val aliUniqidTemp = listResult.localFileBean.aliUniqidTemp
                            if (aliUniqidTemp != null) {
                                selectedLive.value =
                                    DeleteTaskOutcome(
                                        isSuccess = true,
                                        item = listResult,
                                        needFileManagerDelete = true,
                                        localUniqid = aliUniqidTemp
                                    )
                            } else {
                                this.removeItem(listResult)
                                selectedLive.value =
                                    DeleteTaskOutcome(
                                        isSuccess = true,
                                        item = listResult,
                                        isLocalOnly = true,
                                    )
                            }
                        }
                    } else {
                        //删除非本地上传成功的文案
                        viewModelScope.launch(Dispatchers.IO) {
                            saveSpeechItem(
                                listResult,
                                delete_type,
                                this@run
                            )
                        }
                    }
                }
            }
            // The slot roles differ from type 6: payload is the dialog, owner the fragment and
            // extra a TVInfo.
            7 -> {
                (payload as DelAiDialog).dismiss()
                var delete_type = 0
                if (t is Boolean) {
                    delete_type = if (t) {
                        1
                    } else {
                        2
                    }
                }
                (owner as TextVideoHistoryFragment).viewModel.apply {
                    val listResult = extra as TVInfo
                    // errorData is posted before the delete is launched, so observers receive true
                    // whatever the delete's outcome.
                    errorData.postValue(true)
                    viewModelScope.launch(Dispatchers.IO) {
                        // The text-video delete runs with delete_type on the IO dispatcher inside
                        // the view model's scope.
                        DeleteTextVideoTask(listResult, delete_type, this@apply, null).invokeSuspend(Unit)
                    }
                }
            }
            else -> {
                // Here the dialog sits inside a Ref.ObjectRef in owner, so its element is read
                // before dismissing.
                val activity = payload as SpeechTextHistoryListActivity
                SpeechTextHistoryListActivity.reportClick("Delete")
                ((owner as Ref.ObjectRef<*>).element as DelAiDialog).dismiss()
                var delete_type = 0
                if (t is Boolean) {
                    delete_type = if (t) {
                        1
                    } else {
                        2
                    }
                }
                val listResult = extra as SpeechTextResultItem
                if (listResult.isLocalFile) {
                    val isUploadTasking = listResult.localFileBean.uploadStatus >= 0
                    // An uploading item with delete_type other than 2 is looked up by its
                    // temporary id and SpeechTextItemCallback handles the result. Without a temp
                    // id nothing happens: neither the task nor the list entry is removed.
                    if (isUploadTasking && delete_type != 2) {
                        val aliUniqidTemp = listResult.localFileBean.aliUniqidTemp
                        if (aliUniqidTemp != null) {
                            FileManager.fetchFileDetail(
                                aliUniqidTemp,
                                SpeechTextItemCallback(
                                    listResult,
                                    activity,
                                    0
                                ), activity
                            )
                        }
                    } else {
                        FileUploadTaskManager.removeSpeechTextTask(listResult.localFileBean.id)
                        // The index is read before removal, because notifyItemRemoved needs the
                        // position the item held.
                        val position = activity.itemList.indexOf(listResult)
                        activity.itemList.remove(listResult)
                        activity.historyAdapter.notifyItemRemoved(position)
                    }
                } else {
                    //删除非本地上传成功的文案
                    val repository = SpeechTextRepository
                    val id = listResult.id
                    val callback = SubtitleCallback(5, activity, listResult)
                    val data = MutableLiveData<Any?>()
                    val errorLive = MutableLiveData<State>()
                    // params starts empty; combineParams returns the map whose entries are
                    // written, one form field each, into the DELETE body.
                    val params = LinkedHashMap<String, String>()
                    // The path reads documents/{id}/?type={delete_type}.
                    val path = StringBuilderUtils.concatIntsWithStrings(
                        id,
                        delete_type,
                        "/ai/audio/recognition/automatic/documents/",
                        "/?type="
                    )
                    val url = UrlBuilder.buildUrl(repository, RecCloudUtils.getBaseUrl(errorLive), path)
                    val request = HttpManager.deleteRequest()
                    request.url = url
                    request.headers = repository.getHeader()
                    val combinedParams = repository.combineParams(params)
                    val builder = FormBody.Builder()
                    for (entry in combinedParams.entries) {
                        builder.add(entry.key, entry.value)
                    }
                    request.body = builder.build()
                    // The request runs asynchronously. LiveDataCallback maps the body to Boolean
                    // through ResponseMapper and delivers into data or errorLive.
                    request.build().enqueue(
                        LiveDataCallback(
                            data,
                            errorLive,
                            Boolean::class.javaObjectType,
                            ResponseMapper(repository, 5)
                        )
                    )
                    // Observers are attached after enqueue but still get a result that arrived
                    // earlier, since LiveData replays its latest value. They are tied to the
                    // activity's lifecycle, so they stop when it is destroyed.
                    val successCallback = LogSuccessCallback(10, callback)
                    data.observe(activity, ObserverAdapter(13, successCallback))
                    // Errors go to a MultiCallback carrying the document id, while successes pass
                    // through LogSuccessCallback to the same SubtitleCallback.
                    val errorCallback = MultiCallback(callback, id, 3)
                    errorLive.observe(activity, ObserverAdapter(13, errorCallback))
                }
            }
        }

    }

    /**
     * The failure code and message are not used; the dialog is shown in the owner fragment's child
     * fragment manager under the tag in extra.
     */
    override fun onFail(i: Int, msg: String) {
        // A failed check shows the dialog without the points line.
        (payload as PromptDialog).showInfo = false
        (payload as PromptDialog).show(
            (owner as Fragment).childFragmentManager,
            extra as String
        )
    }

    /**
     * The first argument, not surplusFree, becomes computingNum, and showInfo is left as it was
     * before the dialog is shown.
     */
    override fun onProgressChanged(userInfo: Long, surplusFree: Long) {
        (payload as PromptDialog).computingNum = userInfo
        (payload as PromptDialog).show(
            (owner as Fragment).childFragmentManager,
            extra as String
        )
    }


}
