/*
 * Holds the state for two flows, and the constructor used decides what each field means. A
 * download request built with an activity and a count drives onUserInfo, onProgressChanged and
 * onFail, which may show a points tips dialog or a VIP dialog before calling the request's
 * onDownload. A callback built with a task id and a lifecycle owner drives onSuccess and onError:
 * it checks the user's remaining count and free space, then posts a save request and sends its
 * LiveData results to that callback. Calling a method on an instance of the other kind fails its
 * casts with ClassCastException.
 */
package app.analytics

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import app.api.ErrorObserver as ErrorHandler
import app.api.ResponseHandlerAdapter as ParseFunction
import app.api.SuccessObserver as SuccessHandler
import app.api.VideoApi
import callback.ResultCallback
import callback.TaskResultCallback
import app.common.RecCloudUtils
import app.common.SettingManager
import app.common.VipManager
import app.download3.FileSelectCallback as DownloadRequest
import app.dialog.DialogFactory
import app.http.HttpClient
import kotlin.jvm.internal.Ref
import listener.SaveCallback
import app.observers.ObserverAdapter
import okhttp3.FormBody
import app.callback.IntelligentCallback
import app.upload.UserInfoCallback
import app.log.UrlBuilder
import api.http.LiveDataCallback
import app.dialog2.PointTipsDialog
import app.util.ToastUtils

/**
 * Shared holder whose fields mean different things depending on the constructor;
 * [kind] tells which constructor was used.
 */
class DanceDownloadTask : UserInfoCallback, ResultCallback {

    /**
     * Set once by the constructor to 1, 2 or 4, and only toString reads it, so the other methods
     * depend on callers pairing them with the right kind.
     */
    @JvmField
    val kind: Int

    /**
     * The Bundle for kind 2, the count reference for kind 1 and the lifecycle owner for kind 4.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var size: Long = 0L

    @JvmField
    var taskId: Any? = null

    /**
     * The activity for kind 1, the result callback for kind 4 and the origin text for kind 2.
     */
    @JvmField
    var context: Any? = null

    // Kind-0 constructor (library TaskOwner holder, built by no file): moved to DanceDownloadTaskLibraryInternals.kt

    constructor(bundle: Bundle?, name: String?, origin: String?, timestamp: Long) {
        kind = 2
        taskId = name
        context = origin
        owner = bundle
        this.size = timestamp
    }


    constructor(request: DownloadRequest?, size: Long, activity: FragmentActivity?, count: Ref.LongRef?) {
        kind = 1
        taskId = request
        this.size = size
        context = activity
        owner = count
    }

    constructor(callback: TaskResultCallback?, size: Long, taskId: String?, lifecycleOwner: LifecycleOwner?) {
        kind = 4
        context = callback
        this.size = size
        this.taskId = taskId
        owner = lifecycleOwner
    }

    /**
     * Kind 4 only: reports the failure under -28, passing the incoming code as the second argument
     * and dropping errorId.
     */
    override fun onError(code: Int, errorId: Int, message: String) {
        (context as TaskResultCallback).onError(-28, code, message)
    }


    /**
     * Kind 1 only: the count held in owner is formatted into the title, and the points value
     * becomes the dialog's computing text.
     */
    override fun onUserInfo(userInfo: UserRecCloudInfo, points: Long) {
        val count = (owner as Ref.LongRef).element
        val request = taskId as DownloadRequest
        val activity = context as FragmentActivity
        val title = activity.getString(R.string.space_down_tips_title, count)
        val cancelText = activity.getString(R.string.key_lv_cancle)
        val confirmText = activity.getString(R.string.space_down_yes)
        val myPoint = points.toString()
        // app.dialog2.PointTipsDialog's argument keys: its texts and the reason the tips show.
        val bundle = RecCloudUtils.createBundle("titleText", title, "cancelText", cancelText)
        bundle.putString("confirmText", confirmText)
        bundle.putString("computingText", myPoint)
        bundle.putString("reasonKey", "Download_NotEnough")
        val tipsDialog = PointTipsDialog()
        tipsDialog.arguments = bundle
        // Cancel only closes the dialog; confirm runs the download.
        val download: () -> Any? = { request.onDownload() }
        // The same lambda serves the dialog's confirm and the skip path below, so both routes end
        // in one onDownload call.
        tipsDialog.callback = IntelligentCallback(21, activity, download)
        // The type was just set to "Download_NotEnough", so the user setting decides whether the
        // tips show (the dialog's confirm stores that setting as SettingManager.showUpload).
        val dialogType = tipsDialog.reasonKey.value
        val shouldShow = if (dialogType == "Download_NotEnough") {
            SettingManager.showUpload
        } else {
            dialogType == "Audit_NotEnough"
        }
        if (shouldShow) {
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            // The method returns here, which leaves the download to the dialog's confirm action.
            tipsDialog.show(supportFragmentManager, "downPointTips")
            return
        }
        // The tips are skipped, so continue as if the confirm button was pressed
        download()
    }


    /**
     * Kind 1 only: freeSpace and fileSize are not read, and only the VIP flag and the size field
     * decide the outcome.
     */
    override fun onProgressChanged(freeSpace: Long, fileSize: Long) {
        val vip = VipManager.isVip
        val activity = context as FragmentActivity
        if (!vip) {
            // A non-VIP user whose size is at most 104857600 gets the VIP dialog instead of the
            // download, and an equal size also takes this branch.
            if (size <= 104857600L) {
                val dialog = DialogFactory.createVipDialog(
                    activity.getString(R.string.down_buy_vip_note),
                    null,
                    activity.getString(R.string.mine_vip_active_now),
                    0L,
                    false,
                    "Space",
                    "Other",
                    "none",
                    "vip_locked",
                    52,
                )
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                dialog.show(supportFragmentManager, "down")
                return
            }
            // Larger files go straight to the download (the request of kind 1).
            (taskId as DownloadRequest).onDownload()
            return
        }
        (taskId as DownloadRequest).onDownload()
    }


    override fun onFail(
        code: Int,
        message: String,
    ) {
        // Kind 1 only: shows the code as an error toast on the activity, and message is unused.
        ToastUtils.showErrorCode(context as FragmentActivity, code, null)
    }

    override fun onSuccess(data: Any?) {
        val userRecCloudInfo = data as UserRecCloudInfo
        // The count is checked before the space, so a user short of both gets only the -26
        // "check_num" error.
        val remaining = RecCloudUtils.remainingCount(userRecCloudInfo, RecCloudUtils.readCount(userRecCloudInfo, "t"))
        val callback = context as TaskResultCallback
        if (remaining < 1L) {
            callback.onError(
                -26,
                0,
                "check_num",
            )
            return
        }
        // A free space equal to size passes, and only a strictly smaller value reports -27
        // "check_space".
        if (RecCloudUtils.freeSpace(userRecCloudInfo, userRecCloudInfo.quota.storage.limit) < size) {
            callback.onError(
                -27,
                0,
                "check_space",
            )
            return
        }
        val api = VideoApi
        val saveCallback = SaveCallback(callback, 6)
        val taskId = taskId as String
        val lifecycleOwner = owner as LifecycleOwner
        // Success values arrive in mutableLiveData and errors in mutableLiveData2, which also
        // feeds the URL prefix.
        val mutableLiveData = MutableLiveData<Any?>()
        val mutableLiveData2 = MutableLiveData<Any?>()

        val path = "/ai/audio/speech/save/" + taskId
        val url = UrlBuilder.buildUrl(
            api,
            RecCloudUtils.urlPrefix(
                mutableLiveData2,
            ),
            path,
        )
        val request = HttpClient.post()
        request.url = url
        request.headers = api.getHeader()
        val map = api.combineParams(null)

        val builder = FormBody.Builder()
        // Each key and value is cast to String, so a non-String parameter throws
        // ClassCastException before the request is sent.
        for (entry in map.entries) {
            builder.add(
                entry.key as String,
                entry.value as String,
            )
        }
        request.body = builder.build()
        // Observers attached after this call still get a result posted earlier, because LiveData
        // hands its latest value to a newly active observer.
        request.build().execute(
            LiveDataCallback(
                mutableLiveData,
                mutableLiveData2,
                ResponseMediaInfo::class.java,
                ParseFunction(
                    api,
                    21,
                ),
            ),
        )
        val successHandler = SuccessHandler(saveCallback, 8)
        mutableLiveData.observe(lifecycleOwner, ObserverAdapter(17, successHandler))
        val errorHandler = ErrorHandler(17, saveCallback, taskId)
        mutableLiveData2.observe(lifecycleOwner, ObserverAdapter(17, errorHandler))
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                val bundle = (owner as Bundle).toString()
                val origin = context as String?
                val name = taskId as String?
                "origin=$origin,name=$name,params=$bundle"
            }
            else -> super.toString()
        }
    }

    companion object {

    }
}
