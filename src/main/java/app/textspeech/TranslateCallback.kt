package app.textspeech

import android.view.View
import androidx.core.content.ContextCompat
import app.callback.ClickCallback
import app.callback.DialogChoiceCallback
import app.common.SettingManager
import app.util.ToastUtils
import app.upload.ARTranCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob

class TranslateCallback(private val fragment: ChatState) : DialogChoiceCallback,
    ARTranCallback,
    ClickCallback {


    override fun onTranslated(data: ResponseARCreateTranTaskJob) {
        fragment.mergeTranFragmentDialog.dismiss()
        fragment.currentTranLangBean = fragment.needChangeLangBean
        fragment.binding.edContent.setText(data.content)
        fragment.binding.edContent.clearFocus()
        fragment.language = fragment.currentTranLangBean.code
        fragment.loadDefaultVoice(fragment.currentTranLangBean.code)
    }


    override fun onError(code: Int, errorMessage: String, requestId: Int) {
        ToastUtils.showErrorCode(fragment.requireActivity(), code, requestId)
    }


    override fun close() {

    }

    override fun onSaveConfirm(params: Any?) {
        val suffix =
            fragment.binding.edContent.text.toString().replace("*", "", false)
        fragment.binding.edContent.setText(suffix)
        fragment.binding.edContent.setSelection(suffix.length)
        if (fragment.hasMerged) {
            val voiceDialog = fragment.voiceDialog
            voiceDialog?.let {
                if (SettingManager.mergeAgainFree) {
                    voiceDialog.show(fragment.childFragmentManager, "merge_again")
                } else {
                    voiceDialog.presenter?.confirm()
                }
            }
            return
        }
        if (fragment.previewPlayer?.isPlaying == true) {
            fragment.previewPlayer?.stop()
            fragment.binding.tvTryIc.visibility = View.VISIBLE
            fragment.binding.tvTryIc.background =
                ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.home_ts_play)
        }
        fragment.prepareMerge(false, ColorSelectListener(fragment, 2))
    }

    override fun onDialogNo() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.getString(R.string.question_no),
            false
        )
    }

    override fun onRetry() {
        fragment.openFilePicker()
    }


    override fun onStart() {
        fragment.mergeTranFragmentDialog.showWithTextLength(
            fragment.childFragmentManager,
            "tran",
            0
        )
    }

    override fun onPermissionRequired() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.getString(R.string.permiss_confuse_again_save),
            false
        )
    }

    override fun onWildcardFilter() {
        val filteredWords = ArrayList<String?>()
        filteredWords.add("*")
        fragment.highlightSensitiveWords(filteredWords)
    }

}
