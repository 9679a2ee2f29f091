/*
 * Adapts many dialog, permission, seek-bar and result callbacks onto one object that wraps a
 * target and a kind code. Each callback casts target to the screen or view model it expects, so a
 * handler only works for callbacks that match its target's type, and a mismatch throws
 * ClassCastException. Results reach onSuccess and onError, which update a summary page, an audio
 * result screen or SharedViewModel depending on kind. Choice and permission callbacks start AI
 * features, card saves or permission requests.
 */
package app.aidialog

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityWebviewCardBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import com.zhy.http.okhttp.model.State
import app.util.ToastUtils
import app.common.PermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.speechtext.SharedViewModel
import app.speechtext.SummaryFragment
import app.callbacks2.AiFeatureAction
import app.callbacks2.MultiCallback
import tts.TtsAudioSettingDialog
import app.almevo.CardBaseFragment
import app.speechtext2.SpeechTextFragment

class ActionHandler(val target: Any, val kind: Int) :
    jf.DialogCallback,
    callback.ResultCallback,
    app.dialog.DialogCallback,
    com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback,
    tickseekbar.TickSeekListener,
    callback.ClickCallback,
    app.callback.DialogCallback2 {

    fun showSaveErrorToast() {
        val ctx = (target as STTAlmeVoActivity).applicationContext
        ToastUtils.showStringResource(ctx, com.melvovan.reccloud.R.string.mine_weixin_save_no, false)
    }

    /**
     * Reacts to the volume bar only when the dialog has a listener: the bar's progress is reported
     * as a SetVolume event on the listener's fragment, then stored as its volume and echoed in
     * tvVolume, so dragging to 35 shows "35".
     */
    override fun onTickProgress(seekBar: TickSeekBar) {
        Log.d("TTSAudioSettingDialog", "volumeSeekBar progress: ${seekBar.getProgress()}")
        val listener = (target as TtsAudioSettingDialog).listener
        if (listener != null) {
            val progress = seekBar.getProgress()
            val fragment = listener.fragment
            fragment.eventSource = ""
            fragment.reportEvent("SetVolume")
            fragment.volume = progress
            fragment.binding.tvVolume.text = progress.toString()
        }
    }

    fun requestRecordPermission() {
        // The outcome of the media permission request is delivered to a MultiCallback of kind 4
        // bound to the same fragment.
        val fragment = target as SpeechTextFragment
        PermissionRequester.requestMediaPermission(
            fragment.requireActivity(),
            6,
            MultiCallback(fragment, 4),
        )
    }

    fun showSaveFailedToast() {
        val ctx = target as STTAlmeVoActivity
        ToastUtils.show(ctx, ctx.getString(com.melvovan.reccloud.R.string.permiss_confuse_again_save), false)
    }

    /**
     * Each of the three choice buttons launches a different AI feature on the player screen:
     * negative starts VideoTrans, positive AiSubtitle and neutral SpeechToText, each with its own
     * AiFeatureAction kind and action label.
     */
    override fun onNegative() {
        val activity = target as FilePlayerActivity
        FilePlayerActivity.launchFeature(
            activity,
            AiFeatureAction(activity, 3),
            "VideoTrans",
            "generate",
        )
    }

    override fun close() {
    }

    override fun onPositive() {
        val activity = target as FilePlayerActivity
        FilePlayerActivity.launchFeature(
            activity,
            AiFeatureAction(activity, 4),
            "AiSubtitle",
            "generate",
        )
    }

    override fun onNeutral() {
        val activity = target as FilePlayerActivity
        FilePlayerActivity.launchFeature(
            activity,
            AiFeatureAction(activity, 2),
            "SpeechToText",
            "extract",
        )
    }

    override fun onClose() {
    }

    // Kind 11 (BuyQuotaDialog): going ahead asks for the record permission.
    override fun onProceed() {
        if (kind == 11) requestRecordPermission()
    }

    // Kind 10 (PermissionRequester from the card page): granted saves the card, denied says so.
    override fun onPermissionGranted() {
        if (kind == 10) saveCardImage()
        // Kind 16: FeedbackActivity's add-image tile, once the media permission is granted.
        if (kind == 16) (target as com.melvovan.reccloud.ui.page.mine.FeedbackActivity).pickImage()
    }

    override fun onPermissionDenied() {
        if (kind == 10) showSaveFailedToast()
    }

    // Members inherited from more than one interface; the permission callback's forms are kept.
    override fun onCancel() {
        dismiss()
    }

    override fun onConfirm() {}

    override fun onConfirm(result: Any?) {
        proceed()
    }

    fun onReset() {
    }

    /**
     * Saves the card that the ViewPager is showing: the page index picks the fragment from the
     * adapter and is stored under likeCardIndex, so viewing page 2 captures fragments[2] and
     * stores 2.
     */
    fun saveCardImage() {
        val activity = target as STTAlmeVoActivity
        val adapter = activity.adapter
        val currentItem = (activity.binding as ActivityWebviewCardBinding).vpContent.currentItem
        val cardFragment = adapter.fragments[currentItem] as CardBaseFragment
        val cardIndex = (activity.binding as ActivityWebviewCardBinding).vpContent.currentItem
        SPUtils.getInstance("").put("likeCardIndex", cardIndex)
        // Capture runs on the calling thread and only saveBitmap moves to Dispatchers.IO in the
        // activity's lifecycleScope. Showing an already added DialogFragment throws, so the
        // progress dialog is shown only if it is not yet added.
        val bitmap = cardFragment.captureContent()
        val processDialog = activity.processDialog
        if (!processDialog.isAdded) {
            processDialog.show(activity.supportFragmentManager, "process")
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.saveBitmap(bitmap)
        }
    }

    /**
     * Kinds 3 and 4 drop errors. Every other kind posts a State.error to SharedViewModel's
     * errorState, with categoryId passed ahead of errorKey, and postValue lets this run off the
     * main thread.
     */
    override fun onError(errorKey: Int, categoryId: Int, message: String) {
        when (kind) {
            3, 4 -> {}
            else -> ((target as SharedViewModel).errorState as androidx.lifecycle.MutableLiveData<Any?>).postValue(
                com.zhy.http.okhttp.model.State.error(categoryId, errorKey, message),
            )
        }
    }

    override fun onDismiss() {
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 3 replaces SummaryFragment's template list with the result, then selects the
            // template whose id equals the record's summaryType; if several match, the last one
            // wins.
            3 -> {
                val summary = target as SummaryFragment
                summary.templates.clear()
                val templates = summary.templates
                templates.addAll(result as List<TemplateItem>)
                val size = templates.size
                for (i in 0 until size) {
                    val item = templates[i]
                    if (item.id == summary.speechTextInfo.summaryType) {
                        summary.binding.tvTemplate.text = item.title
                        summary.selectedTemplate = item
                    }
                }
                val text = summary.binding.tvTemplate.text
                // If nothing matched and the label is empty, the label falls back to the first
                // template's title, or to rec_summary for an empty list. This fallback leaves
                // selectedTemplate unchanged, and a label that already holds text is kept.
                if (text.length == 0) {
                    if (templates.size > 0) {
                        summary.binding.tvTemplate.text = templates[0].title
                    } else {
                        summary.binding.tvTemplate.text =
                            summary.getString(R.string.rec_summary)
                    }
                }
            }
            4 -> {
                val detailed = result as SpeechTextInfoDetailed
                // The duration is scaled by 1000 into durationMs, so 12 becomes 12000. A null url
                // gives the player an empty URI, and the player is prepared without autoplay.
                val duration = detailed.duration * 1000
                val activity = target as AudioRecordResultActivity
                activity.durationMs = duration
                val url = detailed.url
                activity.filePath = url
                activity.mExoPlayer.setMediaUri(url ?: "")
                activity.mExoPlayer.prepare()
                activity.mExoPlayer.setPlayWhenReady(false)
                // Content is refreshed for every launchType except 1.
                if (activity.launchType != 1) {
                    activity.refreshContent()
                }
            }
            else -> {
                // Other kinds expect a Boolean result and post it to SharedViewModel's
                // resultLiveData.
                val success = result as Boolean
                (target as SharedViewModel).resultLiveData.postValue(success)
            }
        }
    }

    fun onFinish() {
    }

    fun onDone() {
    }

    fun onNegativeDone() {
    }

}
