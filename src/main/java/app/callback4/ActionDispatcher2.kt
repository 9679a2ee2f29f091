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
import kotlinx.coroutines.launch

/**
 * Single callback object serving several flows; `type` picks the branch, and the meaning of
 * payload, owner and extra depends on it. Each branch casts them to fixed types, so a mismatch
 * throws ClassCastException at callback time.
 */
class ActionDispatcher2(val type: Int) : DialogChoiceCallback, ResultCallback,
    UserInfoCallback {
    var payload: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    /** Auth-page configs AuthController.setAuthTheme hands on (portrait A, landscape B, or the default). */
    @JvmField
    var defaultConfig: BindingUIConfig? = null
    @JvmField
    var configA: BindingUIConfig? = null
    @JvmField
    var configB: BindingUIConfig? = null

    constructor(payload: Any?, owner: Any?, type: Int, extra: Any?) : this(type) {
        this.payload = payload
        this.owner = owner
        this.extra = extra
    }


    companion object {
        @Volatile
        @JvmField
        var instance: ActionDispatcher2? = null

        // Lazily created shared instance with no owner or extra attached
        @JvmStatic
        fun getInstance(): ActionDispatcher2 {
            // Double-checked locking: the @Volatile field lets the unsynchronized first read skip
            // the lock once set. The second check stops two racing threads from each creating an
            // instance.
            if (instance == null) {
                synchronized(ActionDispatcher2::class.java) {
                    if (instance == null) {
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

    override fun onSuccess(o: Any) {
        when (type) {
            4 -> {
                val respSTCommon = o as ResponseSTCommon
                // Three outcomes. Non-null and non-empty prohibited_words reports -8 and still
                // hands over the response. Non-null but empty starts polling only when task_id is
                // not "". Null starts polling whatever task_id holds.
                if (respSTCommon.prohibited_words != null) {
                    if (respSTCommon.prohibited_words!!.isNotEmpty()) {
                        val b = payload as ARCreateTaskCallback
                        // -8 is the same code that onError uses for server code 19916, so callers
                        // get one code for both paths.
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
                // Rename success: owner carries the new title, and payload is the renamed file.
                val fileBean = payload as FileBean
                fileBean.title = owner as String
                val spaceFragment = extra as SpaceFragment
                // The same uniqid is looked up in the video, audio and doc lists. A matching item
                // gets its title in place; notifyDataSetChanged runs only when no item matched in
                // that list.
                val item1 =
                    spaceFragment.videoAdapterHolder.items.find { TextUtils.equals(it.uniqid , fileBean.uniqid)}
                if (item1 != null) {
                    item1.title = fileBean.title
                }else{
                    spaceFragment.videoAdapterHolder.adapter?.notifyDataSetChanged()
                }
                val item2 =
                    spaceFragment.audioAdapterHolder.items.find { TextUtils.equals(it.uniqid , fileBean.uniqid)}
                if (item2 != null) {
                    item2.title = fileBean.title
                }else{
                    spaceFragment.audioAdapterHolder.adapter?.notifyDataSetChanged()
                }
                val item3 =
                    spaceFragment.docAdapterHolder.videoList.find { TextUtils.equals(it.uniqid , fileBean.uniqid)}
                if (item3 != null) {
                    item3.title = fileBean.title
                }else{
                    spaceFragment.docAdapterHolder.adapter?.notifyDataSetChanged()
                }
                val uniqid = fileBean.uniqid
                val name = owner as String
                // The rename by key runs on the upload manager's scope, so it is not cancelled
                // with the fragment.
                FileUploadTaskManager.scope.launch {
                    RenameFileByKeyCoroutine.rename(uniqid, name)
                }
                // A pending upload is matched by aliUniqidTemp, not uniqid, so its local title
                // follows the rename too.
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

    override fun onError(i: Int, j: Int, msg: String) {
        when (type) {
            4 -> {
                // 19916 is reported as -8, the sensitive-information code used in onSuccess. Other
                // codes pass through unchanged.
                if (i == 19916) {
                    (payload as ARCreateTaskCallback).onError(-8 , j , msg , "")
                } else {
                    (payload as ARCreateTaskCallback).onError(i , j , msg , "")
                }
            }

            else -> {
                ToastUtils.showErrorCode((extra as SpaceFragment).activity, i, j)
            }
        }
    }

    override fun onUserInfo(userInfo: UserRecCloudInfo, surplusFree: Long) {
        val dialog = payload as PromptDialog
        dialog.computingNum = surplusFree
        dialog.refreshComputingNum()
    }


    /** UpdateDialog's "update" button (kind 3). */
    override fun confirm(dialogFragment: DialogFragment?) = handleResult(dialogFragment)

    /** DelAiDialog's choice; a Boolean tells whether the source files are deleted too. */
    override fun onChoice(choice: Any?) = handleResult(choice)

    fun handleResult(t: Any?) {
        when (type) {
            3 -> {
                // An enforced update leaves the dialog showing, so the user cannot dismiss it and
                // carry on.
                if (!(payload as UpdateData).isEnforcement()) {
                    (owner as UpdateDialog).dismiss()
                }
                val mainActivity = (extra as UpdateChecker).activity
                val pkgName = mainActivity.packageName
                try {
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

            6 -> {} // built as app.choice.ItemChoiceCallback, which does the delete; the original branch is in ActionDispatcher2UnusedKinds.kt
            7 -> {} // constructed by no file; the original branch is in ActionDispatcher2UnusedKinds.kt
            else -> {} // built as choice.DeleteChoiceCallback, which does the delete; see ActionDispatcher2UnusedKinds.kt
        }

    }

    /**
     * Failure still shows the prompt dialog with isSuccess false. extra is the fragment tag.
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
     * surplusFree on the dialog is set from the first argument, not from the parameter named
     * surplusFree.
     */
    override fun onProgressChanged(userInfo: Long, surplusFree: Long) {
        (payload as PromptDialog).computingNum = userInfo
        (payload as PromptDialog).show(
            (owner as Fragment).childFragmentManager,
            extra as String
        )
    }


}
