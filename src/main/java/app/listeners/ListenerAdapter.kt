package app.listeners

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.api.TextSpeechApi
import app.common.LoginManager
import app.dialog.ResultCallback
import app.dialog2.AdsDialog
import app.subtitle.TranChangeContentDialog
import app.textspeech.MergeResultReporter
import app.textvideo.TextVideoCreateFragment
import app.util.ToastUtils
import callbacks.ListCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.CommonUser
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.bean.PromotionInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.textspeech.ResponseMulSTCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob
import com.melvovan.reccloud.http.data.textvideo.ResponseTVStyle
import com.melvovan.reccloud.http.data.videolist.ResponseFileList
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.pelnemex.common.oss.upload.CompleteHandler
import com.pelnemex.common.oss.upload.OssUploader
import callback.ResultCallback as RequestCallback

/**
 * Several small request callbacks merged into one class. [target] is the object the answer is for
 * and [kind] (fixed by each call site) says which callback this instance is:
 * - 1: TranChangeContentDialog re-translation (request failure and the polled task result);
 * - 13: MainActivity refetching the logged-in user (UserApi.fetchUser);
 * - 14: NewMainActivity loading the promotion (UserApi.loadPromotion);
 * - 16: QuaveNiaEditMoreActivity reloading its task info after a merge;
 * - 23: TextVideoCreateFragment scene styles;
 * - 28: a ListCallback receiving a page of playlist videos (VideoApi.fetchPlaylistVideos) through
 *   onMediaListLoaded, a failure through onFail;
 * - [KIND_WITH_EXTRA]: the (target, extra) constructor; either the multi-speaker merge of
 *   TextSpeechMoreEditActivity (target MergeResultReporter, extra the request) or the
 *   [CompleteHandler] of an [OssUploader] (target the upload's RequestCallback, extra the uploader);
 * - [KIND_MERGE_POLL]: polls the merge job started by the merge branch;
 * - 6: the cancel listener of mvvmframework BaseActivity's loading dialog ([target] the activity).
 * Any other kind forwards the answer to [target] when target is itself a ResultCallback.
 */
class ListenerAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : ResultCallback, callback.ResultCallback, CompleteHandler, DialogInterface.OnCancelListener {

    constructor(target: Any?, kind: Int) : this(target, kind, null)

    /**
     * A second argument of type Int picks the (target, kind) constructor instead, because Int is
     * more specific than Any?.
     */
    constructor(target: Any?, extra: Any?) : this(target, KIND_WITH_EXTRA, extra)

    override fun onSuccess(data: Any?) {
        when (kind) {
            1 -> {
                val dialog = target as TranChangeContentDialog
                // Once the dialog is closed, late answers are ignored.
                if (!dialog.isShowing) return
                // The polled task carries the new translation; it is shown under the input and
                // can then be applied with "replace".
                val translated = data as? CharSequence
                with(dialog.binding) {
                    ivAgainProcess.visibility = View.GONE
                    tvHide.visibility = View.VISIBLE
                    etContentInputSource.isEnabled = true
                    etContentInputTran.isEnabled = true
                    llChooseShortView.isEnabled = true
                    llChooseLongView.isEnabled = true
                    llChooseAgainView.isEnabled = true
                    llTran.isEnabled = true
                    llImport.alpha = 1.0f
                    llTran.alpha = 1.0f
                    if (!translated.isNullOrEmpty()) {
                        etContentNewTran.setText(translated)
                        etContentNewTran.visibility = View.VISIBLE
                        tvReplaceSure.isEnabled = true
                        tvReplaceSure.alpha = 1.0f
                    }
                }
            }

            13 -> {
                val activity = target as MainActivity
                val user = data as? CommonUser ?: return
                if (activity.isFinishing) return
                // The fetched profile refreshes the cached user; the token is kept as it is.
                val info = LoginManager.getUserInfo() ?: return
                info.user?.let {
                    it.nickname = user.nickname
                    it.telephone = user.telephone
                }
                LoginManager.onUserInfoUpdated()
            }

            14 -> {
                val activity = target as NewMainActivity
                val info = data as? PromotionInfo ?: return
                // Showing a DialogFragment after the state is saved throws IllegalStateException,
                // so the promotion is skipped then.
                if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
                // The dialog needs status 1, a default image and the daily-popup check to pass.
                if (info.Status == 1 && info.image_url_default.isNotEmpty() &&
                    NewMainActivity.shouldShowDailyPopup(info.start_time, info.end_time)
                ) {
                    // The promotion is published before the dialog is shown.
                    app.common.ConfigHolder.promotion.value = info
                    AdsDialog().show(activity.supportFragmentManager, "ads_new")
                }
            }

            16 -> {
                val activity = target as QuaveNiaEditMoreActivity
                val info = data as? ResponseVTCreateTaskJobInfoMore ?: return
                activity.taskJobInfo = info
            }

            23 -> {
                val fragment = target as TextVideoCreateFragment
                val styles = data as? ResponseTVStyle ?: return
                if (!fragment.isAdded) return
                // The style list is replaced, not appended to.
                fragment.styleList.clear()
                fragment.styleList.addAll(styles.items)
                fragment.styleItemAdapter.notifyDataSetChanged()
            }

            28 -> {
                // The page becomes the MediaListResponse that the space lists read: one FileBean a
                // file (no play URL yet; the player asks for it) and the server's total_count.
                val page = data as? ResponseFileList
                // A missing page still reaches onMediaListLoaded, as an empty list with total 0.
                val response = MediaListResponse()
                response.total_count = page?.total_count ?: 0L
                page?.item?.data?.forEach {
                    response.mediaList.add(
                        FileBean(
                            it.uniqid, it.title, it.duration ?: 0L, it.size ?: 0L, it.cover ?: "", it.permission,
                            it.password, it.type, 1, it.updated_at, null, it.audit_state, it.state, it.source, it.ext
                        )
                    )
                }
                (target as ListCallback).onMediaListLoaded(response)
            }

            // A MergeResultReporter is matched before the generic callbacks, so merges never fall
            // through to them.
            KIND_WITH_EXTRA -> when (target) {
                is MergeResultReporter -> onMergeCreated(target, data as ResponseMulSTCommon)
                is RequestCallback -> target.onSuccess(data)
                else -> (target as? ResultCallback)?.onSuccess(data)
            }

            KIND_MERGE_POLL -> onMergePolled(target as MergeResultReporter, data as ResponseTSMultipleCreateTaskJob)

            else -> (target as? ResultCallback)?.onSuccess(data)
        }
    }

    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            1 -> {
                val dialog = target as TranChangeContentDialog
                if (!dialog.isShowing) return
                // The dialog goes back to its editable state and the failure is shown.
                with(dialog.binding) {
                    llImport.alpha = 1.0f
                    llTran.alpha = 1.0f
                    llAgain.alpha = 0.5f
                    tvReplaceSure.alpha = 0.5f
                    tvHide.visibility = View.VISIBLE
                    ivAgainProcess.visibility = View.GONE
                    etContentNewTran.visibility = View.GONE
                    etContentInputSource.isEnabled = true
                    etContentInputTran.isEnabled = true
                    llChooseShortView.isEnabled = true
                    llChooseLongView.isEnabled = true
                    llChooseAgainView.isEnabled = true
                    llTran.isEnabled = true
                    tvReplaceSure.isEnabled = false
                }
                Log.e(TAG, "translate failed: code=$code subCode=$subCode $message")
                // ownerActivity may be null, and then null is passed on.
                ToastUtils.showErrorCode(dialog.ownerActivity as? androidx.fragment.app.FragmentActivity, code, subCode)
            }

            23 -> {
                val fragment = target as TextVideoCreateFragment
                if (!fragment.isAdded) return
                ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
            }

            KIND_WITH_EXTRA -> when (target) {
                is MergeResultReporter -> MergeResultReporter.reportResult(target, code, message, subCode, 0)
                is RequestCallback -> target.onFailure(code, subCode, message)
                else -> (target as? ResultCallback)?.onError(code, subCode, message)
            }

            KIND_MERGE_POLL -> MergeResultReporter.reportResult(target as MergeResultReporter, code, message, subCode, 0)

            // These kinds only log failures and leave their screens as they were.
            13, 14, 16 -> Log.w(TAG, "kind $kind failed: code=$code subCode=$subCode message=$message")

            28 -> (target as ListCallback).onFail(code, message)

            else -> (target as? ResultCallback)?.onError(code, subCode, message)
        }
    }

    /** A request failed with the server [code]/[subCode]; [detail] is the log text. */
    fun onRequestFailed(code: Int, subCode: Int, detail: String) = onError(code, subCode, detail)

    /** A status poll failed, or ended in the failed [state]. */
    fun fail(state: Int, subCode: Int, message: String) = onError(state, subCode, message)

    /** A failure known only by its [message] (no server code). */
    fun onError(message: String) = onError(0, 0, message)

    // Kind 6: the loading dialog was cancelled (back key).
    override fun onCancel(dialog: DialogInterface?) {
        // Other kinds ignore the cancel.
        if (kind == 6) (target as com.pelnemex.mvvmframework.BaseActivity).onCancelDialog()
    }

    // CompleteHandler: the whole upload of an OssUploader ended.
    override fun onComplete() {
        val uploader = extra as? OssUploader
        // Partial completions return early, so onSuccess runs once, with the uploader as data.
        // With no uploader in extra, every call goes through.
        if (uploader != null && !uploader.isAllCompleted) return
        onSuccess(uploader)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        // Upload errors carry no sub code, so 0 is passed.
        onError(errorCode, 0, errorMsg.orEmpty())
    }

    /** The merge task was created: either prohibited words come back, or the job is polled. */
    private fun onMergeCreated(reporter: MergeResultReporter, result: ResponseMulSTCommon) {
        val activity = reporter.activity
        if (activity.isFinishing) return
        val words = result.prohibited_words
        // Prohibited words stop the merge. They are marked in the text, and the buttons are
        // enabled again for another try.
        if (!words.isNullOrEmpty()) {
            dismissMergeDialogs(reporter)
            activity.markSensitiveContent(words)
            activity.enableMergeButtons()
            activity.canMerge = true
            return
        }
        // The poller is a new adapter of the poll kind, with the task id as extra.
        TextSpeechApi.queryMultipleTask(result.task_id, ListenerAdapter(reporter, KIND_MERGE_POLL, result.task_id), activity)
    }

    /** One poll of the merge job: state < 0 failed, 1 done, anything else polls again. */
    private fun onMergePolled(reporter: MergeResultReporter, job: ResponseTSMultipleCreateTaskJob) {
        val activity = reporter.activity
        if (activity.isFinishing || activity.isDestroyed) return
        when {
            // A failed job reports code 0, with the job state as the sub code.
            job.state < 0 -> MergeResultReporter.reportResult(reporter, 0, job.toString(), job.state, 0)
            job.state == 1 -> {
                activity.responseTSMultipleCreateTaskJob = job
                dismissMergeDialogs(reporter)
                activity.enableMergeButtons()
                activity.canMerge = true
                activity.binding.tvMerge.text = activity.getString(R.string.home_ts_merge)
            }
            else -> Handler(Looper.getMainLooper()).postDelayed({
                // Checked again after the delay, since the activity may have closed in the
                // meantime.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // this is reused, so the next answer comes back into onMergePolled.
                    TextSpeechApi.queryMultipleTask(job.task_id, this, activity)
                }
            }, POLL_DELAY_MS)
        }
    }

    private fun dismissMergeDialogs(reporter: MergeResultReporter) {
        val activity = reporter.activity
        // Only dialogs still added are dismissed. Null or detached ones are left alone.
        activity.mergeLoadingDialog?.takeIf { it.isAdded }?.dismiss()
        activity.mergeTipsDialog?.takeIf { it.isAdded }?.dismiss()
    }

    companion object {
        private const val TAG = "ListenerAdapter"
        private const val POLL_DELAY_MS = 2000L

        /** Kind of the (target, extra) constructor. */
        const val KIND_WITH_EXTRA = -1

        /** Polls the multi-speaker merge job created by the [KIND_WITH_EXTRA] merge branch. */
        const val KIND_MERGE_POLL = -2
    }
}
