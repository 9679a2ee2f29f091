/*
 * Follows a text-to-speech merge for SingleTextSpeechFragment. onStart shows the wait dialog and
 * onProgress updates it. onARTaskCreated dismisses it, loads the returned audio URL into the merge
 * player, and starts playback and the hideTask loop. onError and onFailure report the error, and
 * onError also restores the merge button, with one code opening the credit dialog instead.
 * onSuccess handles a voice list and selects its first voice. Each task-creation result, with or
 * without data, ends by requesting fresh credit info through CreditSeekCallback mode 0.
 */
package app.textspeech

import android.view.View
import androidx.media3.common.MediaItem
import app.analytics.Analytics
import app.api.TextSpeechApi
import app.callback.ResultCallback
import app.common.SettingManager
import app.upload.ARCreateTaskCallback
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre

class MergeListener(val fragment: SingleTextSpeechFragment) : ResultCallback<Any>, ARCreateTaskCallback {

    override fun onSuccess(data: Any) {
        val response = data as ResponseTimbre
        // The picker gets a new list built from the response. An empty list leaves the current
        // selection as it was.
        fragment.voicePicker?.unusedList = ArrayList<Any?>(response.items)
        val first = response.items.firstOrNull()
        first?.let {
            fragment.showTimbre(it)
            fragment.selectedTimbre = it
            fragment.voicePicker?.voice = it.voice ?: ""
            Logger.d("getCurrentLangDefVoice", "currentTimbreItem${fragment.selectedTimbre}")
            fragment.binding.ivShowPlay.visibility = View.INVISIBLE
            fragment.previewPlayer?.stop()
        }
    }

    override fun onStart() {
        Analytics.logEvent("Expose_TextToSpeech_Start", null)
        // The == false check is also false when the dialog is null, so nothing is shown then. It
        // also keeps an already added dialog from being shown twice.
        if (fragment.translateWaitDialog?.isAdded == false) {
            fragment.translateWaitDialog?.showWithTextLength(
                fragment.childFragmentManager,
                "merge",
                fragment.binding.edContent.text.length
            )
        }
        fragment.binding.tvMerge.text = fragment.getString(R.string.home_ts_keyword_merging)
        fragment.binding.ivShowPlay.visibility = View.INVISIBLE
    }

    override fun onARTaskCreated(data: ResponseARCreateTaskJob?) {
        data?.let {
            SettingManager.settingsStore.putBoolean("first_info", "isFirstTSSuccessKey", true)
            SettingManager.firstSTSuccess = true
            fragment.taskId = it.task_id.toString()
            fragment.hasMerged = true
            fragment.binding.tvMerge.text = fragment.getString(R.string.home_ts_merge_again)
            if (fragment.translateWaitDialog?.isAdded == true) {
                fragment.translateWaitDialog?.dismiss()
            }
            val fileUrl = it.file.toString()
            fragment.binding.seekBar.progress = 0
            fragment.binding.llPlayAll.visibility = View.VISIBLE
            fragment.binding.rlSetting.visibility = View.GONE
            // translatedText holds the audio file URL here, not text.
            fragment.translatedText = fileUrl

            fragment.mExoPlayerMergePlay.setMediaItem(MediaItem.fromUri(fileUrl))
            fragment.mExoPlayerMergePlay.prepare()
            fragment.mExoPlayerMergePlay.play()
            // Zero delay starts the pauseTask loop as soon as playback begins.
            fragment.hideTask.postDelayed(fragment.pauseTask, 0L)

            val params = hashMapOf<String, String>()
            params["isSuccess"] = "1"
            params["textCount"] = fragment.binding.edContent.text.length.toString()
            params["language"] = fragment.language
            params["fileTime"] = it.duration.toString()
            Analytics.logEvent("Expose_TextToSpeech_Result", params)
        }
        // refresh the remaining credits after each merge attempt
        TextSpeechApi.observeSpeechEquity(
            0,
            CreditSeekCallback(fragment, 0),
            fragment
        )
    }

    override fun onError(errorCode: Int, extra: Int, errorMessage: String, requestId: String?) {
        // Reporting and state reset come before the code checks, so the button and wait dialog are
        // restored on every error path.
        SingleTextSpeechFragment.reportResult(fragment, errorCode, requestId, errorMessage, extra)
        fragment.isMerging = false
        if (fragment.translateWaitDialog?.isAdded == true) {
            fragment.translateWaitDialog?.dismiss()
        }
        fragment.updateButtonStates()
        fragment.binding.tvMerge.text = fragment.getString(R.string.home_ts_merge)
        // Error code -8 stops here without a toast.
        if (errorCode == -8) return
        if (errorCode == 19105) {
            // buytsDialog is the dialog CreditSeekCallback mode 0 stores on each credit response.
            fragment.buytsDialog.showWithActivity(fragment.requireActivity(), "mergeSp")
            return
        }
        Logger.d(fragment.TAG, errorMessage)
        ToastUtils.showErrorCode(fragment.requireActivity(), errorCode, null)
    }

    override fun onFailure(errorCode: Int, extra: Int, errorMessage: String) {
        ToastUtils.showErrorCode(fragment.requireActivity(), errorCode, null)
    }

    override fun onResult(data: ResponseSTCommon) {
        // Only a non-null prohibited word list triggers the sensitive-word tips.
        data.prohibited_words?.let { SingleTextSpeechFragment.showSensitiveTips(fragment, it) }
    }

    override fun onProgress(progress: Int) {
        // Progress reaches the dialog only while it is added.
        if (fragment.translateWaitDialog?.isAdded == true) {
            fragment.translateWaitDialog?.updateProgressText(progress)
        }
    }
}
