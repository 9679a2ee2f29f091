/*
 * Each interface method first tests kind and then casts target to the type that kind implies, so a
 * target of another type throws ClassCastException. Kinds 28 and 29 pass through onSuccess and
 * onError, and a kind 29 success with no task id is sent into onError, so both failure kinds end
 * in the task's own error path. Any other kind, including the -1 set by the channel constructor,
 * only forwards success and failure to target, and only when target is itself a ResultCallback.
 * The companion holds plain Log wrappers and shares no state with instances.
 */
package logging

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callback.DialogCallback2
import app.callback.ResultCallback
import app.common.VipManager
import app.export.WebviewCardFragment
import app.export.shareImage
import app.request.SpaceDownloadTask
import app.request.VtDownloadTask
import app.subtitle.ChooseSubtitleStyleDialog
import app.upload.UserInfoCallback
import app.util.KeyboardHelper
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.choosedialog.ColorInputCallback

/**
 * One callback object for several unrelated listeners; kind, given by the caller, picks the branch:
 * 2 colour typed in ColorValueInputDialog for a ChooseSubtitleStyleDialog, 6 user info refreshed
 * after the real-time transcription ran out of points, 10 navigation-bar height for KeyboardHelper
 * on the content frame, 14 quota prompt before real-time transcription from MainActivity, 15 media
 * permission granted on the summary card (save or share the shown card), 28 merged captions ready
 * for a space download, 29 export task created for a translation download.
 * The (channel, extras) constructor holds an APK channel read from the package signature block.
 * The companion functions are the tagged log helpers used by the QQ login code.
 */
// Kind 25 is SpeakerChooseDialog's volume bar listener (TickSeekListener); that dialog hides its
// volume row, so the bar's callbacks keep the interface's no-op defaults.
class CallbackDispatcher : ResultCallback<Any?>, UserInfoCallback, DialogCallback2, ColorInputCallback,
    tickseekbar.TickSeekListener {
    val target: Any?
    val kind: Int
    /** The APK channel (channel constructor only). */
    val channel: String?
    /** Channel extras besides "channel" (channel constructor only). */
    val extras: Map<String, String>?

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
        channel = null
        extras = null
    }

    constructor(channel: String?, extras: Map<String, String>?) {
        target = null
        // -1 matches no kind branch, and target is null here, so every callback of a channel
        // instance does nothing beyond logging.
        kind = -1
        this.channel = channel
        this.extras = extras
    }

    /** The wrapped listener or owner (read by gesture trackers). */
    val callback: Any? get() = target

    /** The owner of a payment flow. */
    val taskDispatcher: Any? get() = target

    /** kind 15: the media permission was granted (or already held). */
    fun saveOrShareShownCard() {
        if (kind != 15) return
        val fragment = target as WebviewCardFragment
        // The pager's first child, when it is a RecyclerView, holds the pages; if that child or
        // the view at currentItem is missing, the whole pager is drawn instead.
        val pager = (fragment.binding as FragmentNewWebviewCardBinding).viewPagerCard
        val page: View = ((pager.getChildAt(0) as? RecyclerView)?.layoutManager
            ?.findViewByPosition(pager.currentItem)) ?: pager
        // Bitmap.createBitmap throws for a zero or negative size, so an unmeasured page exits
        // quietly and saves nothing.
        if (page.width <= 0 || page.height <= 0) return
        // ARGB_8888 uses 4 bytes per pixel; e.g. a 1080 by 1920 page takes about 8.3 MB.
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        page.draw(Canvas(bitmap))
        // Cancelling the previous job leaves only the newest capture being shared, and the new job
        // runs on Dispatchers.IO inside the fragment's lifecycleScope, so it ends when that
        // lifecycle is destroyed.
        fragment.exportJob?.cancel(null)
        fragment.exportJob = fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.shareImage(bitmap) }
    }

    /** kind 2: a colour typed as six hex digits. */
    override fun onColorSelected(value: String) {
        if (kind == 2) (target as ChooseSubtitleStyleDialog).setHexColor(value)
    }

    /** kind 10: the navigation bar height; gaps up to it are not the keyboard. */
    fun attachLayoutListener(navigationBarHeight: Int) {
        if (kind != 10) return
        KeyboardHelper.navigationBarHeight = navigationBarHeight
        // The same height is written to both fields.
        KeyboardHelper.threshold = navigationBarHeight
        // With no layoutListener the heights are still stored but nothing is attached; once
        // attached, the listener runs on every global layout pass of the frame.
        val listener = KeyboardHelper.layoutListener ?: return
        (target as FrameLayout).viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    // UserInfoCallback (kind 6)
    override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo?, j: Long) {
        if (kind != 6) return
        val activity = target as RealTimeSTTActivity
        // A result that reaches a finishing or destroyed activity is dropped, so no dialog is
        // opened on it.
        if (activity.isFinishing || activity.isDestroyed) return
        // Points are read again from VipManager, and userRecCloudInfo is not used; e.g. 3
        // available against 5 required opens the VIP dialog.
        activity.availablePoints = VipManager.getAvailablePoints()
        if (activity.availablePoints < activity.minPointsRequired) activity.showVipDialog()
    }

    override fun onFail(code: Int, message: String?) {
        if (kind == 6) Log.w("RealTimeSTT", "user info refresh failed: $code $message")
    }

    override fun onProgressChanged(j: Long, j2: Long) {
    }

    // DialogCallback2 (kind 14)
    override fun onProceed() {
        if (kind != 14) return
        val activity = target as MainActivity
        activity.startActivity(Intent(activity, RealTimeSTTActivity::class.java))
    }

    // ResultCallback (kinds 28, 29, payment)
    override fun onSuccess(data: Any?) {
        when (kind) {
            28 -> {
                val task = target as SpaceDownloadTask
                // The response data is ignored here, and a task cancelled meanwhile stops before
                // fetching its URL.
                if (!task.canceled) task.fetchDownloadUrl()
            }
            29 -> {
                val task = target as VtDownloadTask
                val taskId = (data as? ResponseVTTaskIdCommon)?.task_id
                // Null data, data of another type or an empty id all go through onError with -1,
                // -1, the same path as a server failure.
                if (taskId.isNullOrEmpty()) onError(-1, -1, "empty export task id") else task.startMerge(taskId)
            }
            else -> (target as? ResultCallback<Any?>)?.onSuccess(data)
        }
    }

    override fun onError(code: Int, subCode: Int, message: String?) {
        // A null message becomes an empty string before any branch uses it.
        val msg = message ?: ""
        when (kind) {
            28 -> {
                val task = target as SpaceDownloadTask
                task.finished = true
                // finished is set before the event goes out, and the message is the fixed prefix
                // followed by msg.
                task.listener?.dispatchEvent(task.fileBean, -1004, code, subCode, "文件导出失败：$msg")
            }
            29 -> {
                val task = target as VtDownloadTask
                task.finished = false
                task.paused = true
                // The task stays unfinished but paused, and reports its own stored taskId, not the
                // id from the response.
                task.progressCallback?.onError(code, task.taskId, msg)
            }
            else -> (target as? ResultCallback<Any?>)?.onFailure(code, subCode, msg)
        }
    }

    /** A payment failed for orderId. */
    fun doError(orderId: String?, message: String?) {
        Log.w("Payment", "order $orderId failed: $message")
        // After logging, failure is passed on with codes -1, -1 and the message, or an empty
        // string when it is null.
        onFailure(-1, -1, message ?: "")
    }

    companion object {
        @JvmStatic
        fun logInfo(tag: String, msg: String?) {
            Log.i(tag, msg ?: "")
        }

        @JvmStatic
        fun info(tag: String, msg: String?) {
            Log.i(tag, msg ?: "")
        }

        @JvmStatic
        fun logError(tag: String, msg: String?) {
            Log.e(tag, msg ?: "")
        }

        @JvmStatic
        fun error(tag: String, msg: String?) {
            Log.e(tag, msg ?: "")
        }
    }
}
