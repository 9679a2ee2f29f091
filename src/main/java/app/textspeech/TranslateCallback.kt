/*
 * Routes events from a translation job, a sensitive-word dialog and a file-permission request back
 * to one SingleTextSpeechFragment, whose fields it reads and writes directly. Starting a
 * translation shows the fragment's progress dialog, and success or error dismisses that same
 * dialog, so onStart is expected to run before either. On success, the pending language becomes
 * the current one before its code sets the language and loads the default voice.
 */
package app.textspeech

import android.view.View
import androidx.core.content.ContextCompat
import callback.ClickCallback
import app.common.SettingManager
import app.util.ToastUtils
import app.upload.ARTranCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob

/**
 * Translation task callback, the sensitive-word dialog's choice callback (confirm strips the
 * masks and merges, cancel highlights them) and the file-permission callback of the upload button.
 */
class TranslateCallback(private val fragment: SingleTextSpeechFragment) : ClickCallback,
    ARTranCallback {


    override fun onARTranTaskCreated(data: ResponseARCreateTranTaskJob) {
        fragment.mergeTranFragmentDialog.dismiss()
        fragment.currentTranLangBean = fragment.needChangeLangBean
        fragment.binding.edContent.setText(data.content)
        fragment.binding.edContent.clearFocus()
        fragment.language = fragment.currentTranLangBean.code
        fragment.loadDefaultVoice(fragment.currentTranLangBean.code)
    }


    override fun onError(code: Int, errorMessage: String, subCode: Int) {
        fragment.mergeTranFragmentDialog.dismiss()
        ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
    }


    override fun close() {

    }

    override fun onConfirm(result: Any?) {
        // Every literal asterisk is removed, including any the user typed, so "he**o" becomes
        // "heo".
        val suffix =
            fragment.binding.edContent.text.toString().replace("*", "", false)
        fragment.binding.edContent.setText(suffix)
        // Puts the caret at the end of the cleaned text.
        fragment.binding.edContent.setSelection(suffix.length)
        // After an earlier merge, this shows voiceDialog or retries through its callback, then
        // returns without calling prepareMerge; if voiceDialog is null, nothing more happens.
        if (fragment.hasMerged) {
            val voiceDialog = fragment.voiceDialog
            voiceDialog?.let {
                if (SettingManager.mergeAgainFree) {
                    voiceDialog.show(fragment.childFragmentManager, "merge_again")
                } else {
                    voiceDialog.callback?.onRetry()
                }
            }
            return
        }
        // Stops any running preview and restores the play icon before the merge starts.
        if (fragment.previewPlayer?.isPlaying == true) {
            fragment.previewPlayer?.stop()
            fragment.binding.tvTryIc.visibility = View.VISIBLE
            fragment.binding.tvTryIc.background =
                ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.home_ts_play)
        }
        fragment.prepareMerge(false, TextSpeechMusicCallback(fragment, 2))
    }

    override fun onPermissionDenied() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.getString(R.string.question_no),
            false
        )
    }

    override fun onPermissionGranted() {
        fragment.openFilePicker()
    }


    override fun onStart() {
        fragment.mergeTranFragmentDialog.showWithTextLength(
            fragment.childFragmentManager,
            "tran",
            0
        )
    }

    fun onPermissionRequired() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.getString(R.string.permiss_confuse_again_save),
            false
        )
    }

    override fun onCancel() {
        onWildcardFilter()
    }

    fun onWildcardFilter() {
        val filteredWords = ArrayList<String>()
        // A single "*" makes highlightSensitiveWords mark the masks left in the text.
        filteredWords.add("*")
        fragment.highlightSensitiveWords(filteredWords)
    }

}
