/*
 * Fills the multi-speaker editor with a generated story and passes it on for translation, or shows
 * the error code on failure.
 */
package app.textspeech

import app.http.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textspeech.ResponseStoryCommon

class StoryRequestCallback(val fragment: MultiTextSpeechFragment) : ResultCallback<ResponseStoryCommon> {
    override fun onSuccess(result: ResponseStoryCommon) {
        // refreshLimit gets the story length before the text is set, and the cursor is moved to
        // the end after it.
        fragment.refreshLimit(result.story.length.toLong())
        fragment.binding.edContent.setText(result.story)
        fragment.binding.edContent.setSelection(fragment.binding.edContent.text.length)
        fragment.binding.edContent.requestFocus()
        fragment.onTranslateResult(fragment.binding.edContent.text.toString())
    }

    override fun onError(errorCode: Int, httpCode: Int, msg: String) {
        ToastUtils.showErrorCode(fragment.requireActivity(), errorCode, null)
    }
}
