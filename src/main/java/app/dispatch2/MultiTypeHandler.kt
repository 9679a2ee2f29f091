/*
 * Implements four callback interfaces at once and routes each call by kind, casting owner to the
 * type that kind belongs to. A call that does not fit the kind is logged or ignored. The result
 * callbacks drive the promotion display, the text-to-video launch and the risk-notice dialog. The
 * download callbacks keep a task's running, finished, paused and progress fields in step. On
 * completion they unregister the task from RecDownloadManager before asking it to stop its service
 * when idle. The user-info callback starts the file preview in a dialog's player.
 */
package app.dispatch2

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.media3.common.MediaItem
import app.agent.AdvancedRiskDialog
import app.callback.DownloadCallback
import app.dialog.SpaceMoreDialog
import app.dialog2.AdsDialog
import callback.ResultCallback
import app.request.RecDownloadManager
import app.request.SpaceDownloadTask
import app.request.VtDownloadTask
import app.textspeech.MultiTextSpeechFragment
import app.upload.UserInfoCallback
import app.util.ToastUtils
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.PromotionInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.NewMainActivity

/**
 * One handler for several screens; [kind], given by the caller, says what [owner] is and which
 * callback applies:
 * - 4: source marker of the audio library's MixedItemAdapter (AudioLibFragment), no callbacks;
 * - 6: user info for a SpaceMoreDialog, which then starts the file preview in its player;
 * - 13: promotion of the MainActivity (UserApi.fetchPromotion), shown as an AdsDialog;
 * - 14: user info or session of the NewMainActivity, then text-to-video opens;
 * - 22: result of accepting the AdvancedRiskDialog's risk notice;
 * - 25: confirm of the "clear text" tips dialog of a MultiTextSpeechFragment;
 * - 27: download of a SpaceDownloadTask; 28: download of a VtDownloadTask.
 */
class MultiTypeHandler(@JvmField val owner: Any?, @JvmField val kind: Int) :
    ResultCallback, DownloadCallback, UserInfoCallback, BaseFragmentDialog.DialogChoiceCallback {

    /** A success without data (e.g. the user terms were stored). */
    fun onSuccess() {
        // Passing null makes kind 22 confirm with true and makes kind 13 return at its cast.
        onSuccess(null)
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            13 -> {
                // An owner of the wrong type for the kind throws ClassCastException here, as in
                // every branch.
                val activity = owner as MainActivity
                val info = data as? PromotionInfo ?: return
                // Start and end are Unix seconds; the ad shows only while the promotion runs and
                // has an image.
                val now = System.currentTimeMillis() / 1000L
                // For example, with start_time 1000, end_time 2000 and now 1500 the ad shows; at
                // now 2001 it does not. The isStateSaved check keeps the dialog from being
                // committed after the activity saved its state, which would throw.
                if (info.Status == 1 && info.image_url_default.isNotEmpty() &&
                    now >= info.start_time && now <= info.end_time &&
                    !activity.isFinishing && !activity.supportFragmentManager.isStateSaved
                ) {
                    app.common.ConfigHolder.promotion.value = info
                    AdsDialog().show(activity.supportFragmentManager, "ads")
                }
            }
            14 -> {
                val activity = owner as NewMainActivity
                if (!activity.isFinishing) activity.openTextToVideo()
            }
            22 -> {
                val dialog = owner as AdvancedRiskDialog
                // A dialog that is no longer added is left alone, and its host callback is not
                // called.
                if (!dialog.isAdded) return
                dialog.setSubmitting(false)
                // The host goes on with the advanced creation once the notice is accepted.
                dialog.dialogChoiceCallback?.onConfirm(data ?: true)
                // The state-loss variant does not throw if the host has already saved its state.
                dialog.dismissAllowingStateLoss()
            }
            else -> Log.d(TAG, "kind $kind: success")
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            22 -> {
                val dialog = owner as AdvancedRiskDialog
                if (!dialog.isAdded) return
                dialog.setSubmitting(false)
                // The dialog stays open after an error; only the submitting state is reset.
                ToastUtils.showErrorCode(dialog.requireActivity(), code, status)
            }
            // Kind 27 treats a request error as a failed download, and a null message becomes an
            // empty string.
            27 -> onFail(message ?: "")
            else -> Log.w(TAG, "kind $kind failed: status=$status code=$code message=$message")
        }
    }

    // DialogChoiceCallback (kind 25): the confirmed tips dialog clears the text.
    override fun onConfirm(result: Any?) {
        confirm()
    }

    override fun confirm() {
        if (kind == 25) {
            val fragment = owner as MultiTextSpeechFragment
            // Only kind 25 acts; any other kind ignores the confirm.
            fragment.binding.edContent.setText("")
        }
    }

    // DownloadCallback (kinds 27 and 28).
    override fun onStart() {
        when (kind) {
            // For space tasks only running is set here. finished keeps its value until the file is
            // ready or the download fails.
            27 -> (owner as SpaceDownloadTask).running = true
            28 -> {
                val task = owner as VtDownloadTask
                // Starting again clears both flags, which undoes the paused state that onFail sets
                // for this kind.
                task.finished = false
                task.paused = false
            }
        }
    }

    override fun onProgress(progress: Int) {
        when (kind) {
            27 -> {
                val task = owner as SpaceDownloadTask
                // After cancel, progress is dropped, so the listener gets no further updates for
                // this task.
                if (task.canceled) return
                task.progress = progress
                task.listener?.dispatchResult(task.fileBean, progress)
            }
            28 -> {
                val task = owner as VtDownloadTask
                task.progress = progress
                task.progressCallback?.onProgress(progress, task.taskId)
            }
        }
    }

    override fun onFileReady(path: String, uri: Uri) {
        when (kind) {
            27 -> {
                val task = owner as SpaceDownloadTask
                task.running = false
                task.finished = true
                // Progress is forced to 100 and reported once more, so listeners see completion
                // even if the last progress event was lower.
                task.progress = 100
                task.listener?.dispatchResult(task.fileBean, 100)
                // The task is removed from the manager first, so stopServiceIfIdle runs with it no
                // longer registered.
                RecDownloadManager.removeSpaceTask(task.fileBean.uniqid)
                RecDownloadManager.stopServiceIfIdle()
            }
            28 -> {
                val task = owner as VtDownloadTask
                task.progress = 100
                task.finished = true
                task.progressCallback?.onProgress(100, task.taskId)
                RecDownloadManager.removeVtTask(task.taskId)
                RecDownloadManager.stopServiceIfIdle()
            }
        }
    }

    override fun onFail(message: String) {
        when (kind) {
            27 -> {
                val task = owner as SpaceDownloadTask
                task.running = false
                // A failed space task ends as finished and not running. A failed Vt task below
                // ends unfinished and paused instead, the state onStart clears.
                task.finished = true
                task.listener?.dispatchEvent(task.fileBean, -1005, -1, -1, message)
            }
            28 -> {
                val task = owner as VtDownloadTask
                task.progressCallback?.onError(-1, task.taskId, message)
                task.finished = false
                task.paused = true
            }
            else -> Log.w(TAG, "kind $kind: $message")
        }
    }

    // UserInfoCallback (kind 6): with the user known, the file preview starts in the dialog's
    // player; the cover stays until the player is ready.
    override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo?, j: Long) {
        if (kind != 6) return
        val dialog = owner as SpaceMoreDialog
        // With no player or no play URL, the preview does not start and nothing is shown to the
        // user.
        val player = dialog.player ?: return
        val url = dialog.fileBean.filePlayerUrl
        if (url.isNullOrEmpty()) return
        // The listener is attached before prepare, so it receives the state changes caused by
        // prepare and playWhenReady.
        player.addListener(dialog.playerListener)
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    override fun onFail(code: Int, message: String?) {
        // A user-info failure is only logged, for every kind, so a kind 6 dialog gets neither a
        // preview nor an error.
        Log.w(TAG, "kind $kind: user info failed: $code $message")
    }

    /**
     * Progress of the user-info request is not used.
     */
    override fun onProgressChanged(j: Long, j2: Long) {}

    private companion object {
        const val TAG = "MultiTypeHandler"
    }
}
