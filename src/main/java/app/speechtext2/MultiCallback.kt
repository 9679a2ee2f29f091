/*
 * One class serves many callback interfaces. Each method casts owner to the type it works for, and
 * kind picks the branch in onMessage and onSuccess. Permission outcomes act on a
 * SpeechTextFragment, and a picked file fills a ChooseVideoBgDialog. Request results fill a
 * TimbreDialog's list (kind 3) or set a point total on a QuaveRioActivity. Seek bar events drive a
 * TextSpeechHistoryAdapter's player, a Task completion resumes a suspended coroutine, and
 * addEncodedParam appends to a string list. An owner of any other type makes the cast throw
 * ClassCastException.
 */
package app.speechtext2

import android.view.View
import app.choosedialog.ChooseFileCallback
import app.choosedialog.ChooseVideoBgDialog
import app.choosedialog.TimbreDialog
import app.adapter.TextSpeechHistoryAdapter
import app.common.PermissionRequester
import app.ui.langchoose.SeekBarChangeListener
import activityresult.ConversationHistory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.TimbreItemBean
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoBgBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTimbre
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient
import callback.ClickCallback
import callback.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import app.util.ToastUtils
import java.net.URLEncoder
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MultiCallback(private val owner: Any, private val kind: Int) : ClickCallback, OnCompleteListener<Any?>, ChooseFileCallback, ResultCallback,
    ConversationHistory, SeekBarChangeListener, network.RequestCallback, callback.DialogCallback2 {
    // As a permission tips dialog's answer (ClickCallback): confirming goes on as a grant.
    override fun onConfirm(result: Any?) = proceed()


    override fun onPermissionGranted() {
        // Record permission given (the record-then-transcribe card, ActionHandler kind 11): after the
        // storage permission the record page opens (app.upload.DispatchCallback's record-page branch).
        PermissionRequester.requestMediaPermission((owner as SpeechTextFragment).requireActivity(), 3, app.upload.DispatchCallback(owner, 4))
    }

    override fun showPermissionRationale() {
        ToastUtils.showOnMainThread((owner as SpeechTextFragment).requireContext(), owner.getString(R.string.permiss_confuse_again_mic), false)
    }

    override fun showPermissionDenied() {
        ToastUtils.showOnMainThread((owner as SpeechTextFragment).requireContext(), owner.getString(R.string.question_no), false)
    }

    /**
     * Keeps the path as the dialog's selection and shows it with the loading view visible. It then
     * passes the visibility, colour and path choices to updateBgmChoice.
     */
    override fun onFileSelected(filePath: String) {
        (owner as ChooseVideoBgDialog).selectedTag = filePath
        (owner.binding as HomeDialogChooseVideoBgBinding).tvLocal.text = filePath
        (owner.binding as HomeDialogChooseVideoBgBinding).tvLocalLoading.visibility = View.VISIBLE
        owner.updateBgmChoice(8, 8, View.VISIBLE, R.color.textLightBlackColor_60, R.color.textLightBlackColor_60, R.color.green_end,
            View.VISIBLE, filePath)
    }

    override fun onMessage(messageStatus: Int, operationType: Int, message: String) {
        // Only kind 3 reacts: the timbre list is emptied and the empty list is handed to the
        // adapter, so no old entries stay visible. Other kinds ignore the message.
        when(kind){
            3-> {
                (owner as TimbreDialog).timbreList.clear()
                owner.timbreItemAdapter.setList(owner.timbreList)
            }
        }
    }

    /**
     * Stops the pending progress updates while the finger drags, so the ticker does not move the
     * thumb meanwhile.
     */
    override fun onStartTrackingTouch(seekBar: RecSeekBarGradient) {
        (owner as TextSpeechHistoryAdapter).mainHandler.removeCallbacks(owner.progressTicker)
    }

    override fun onProgressChanged(seekBar: RecSeekBarGradient, progress: Int) {
        (owner as TextSpeechHistoryAdapter).player.seekTo(progress.toLong())
    }

    override fun onStopTrackingTouch(seekBar: RecSeekBarGradient) {
        (owner as TextSpeechHistoryAdapter).player.seekTo(seekBar.progress.toLong())
        // Reposted with zero delay so progress updates resume at once after the final seek.
        owner.mainHandler.postDelayed(owner.progressTicker, 0L)
    }

    /**
     * Bridges a finished Task into the suspended coroutine held as owner. An exception resumes it
     * with that exception, a cancelled task without an exception cancels it, and any other task
     * resumes it with task.result. The exception is checked first, so a failed task never reaches
     * the cancel or result branch.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                (owner as CancellableContinuation<Any?>).cancel(null)
            } else {
                (owner as CancellableContinuation<Any?>).resume(task.result)
            }
        } else {
            (owner as CancellableContinuation<Any?>).resumeWithException(exception)
        }
    }

    /**
     * Appends name=value with only the value URL-encoded as UTF-8; for example, q and "a b" give
     * "q=a+b". A null name is formatted as the text null.
     */
    override fun addEncodedParam(name: String?, value: String) {
        (owner as ArrayList<String>).add(String.format(Locale.US, "%s=%s", name, URLEncoder.encode(value, "UTF-8")))
    }

    override fun onSuccess(response: Any?) {
        when(kind){
            3-> {
                val dataList = mutableListOf<TimbreItemBean>()
                if ((response as ResponseTVTimbre).items.isNotEmpty()){
                    for (item in response.items){
                        val timbreBean = TimbreItemBean(item.icon, item.voice, item.title, item.url)
                        dataList.add(timbreBean)
                    }
                }
                (owner as TimbreDialog).timbreList = ArrayList(dataList)
                // Selection is reset to the first row before the new list is shown. With an empty
                // response the list is empty and the index points at no row.
                owner.timbreItemAdapter.selectedPosition = 0
                owner.timbreItemAdapter.setList(owner.timbreList)
            }
            else->{
                // The total is permanent plus bonus points, for example 120 + 30 = 150, stored as
                // a Long in startTimeMillis.
                val permanentPoints = (response as UserRecCloudInfo).points.permanent
                val bonusPoints = response.points.bonus
                val lastTotalAvailable: Long = (permanentPoints + bonusPoints)
                (owner as QuaveRioActivity).startTimeMillis = lastTotalAvailable
            }
        }
    }
}
