/*
 * Handles task events and a story result for TextVideoCreateFragment, with no mode switch. Task
 * events post to the UI thread using runnable code 3 and dispatch codes 11 for messages and 10 for
 * API errors. onData stores the conversation id in textContent. A story success fills and focuses
 * the editor like the basic listener and stores the id in pageIndex; failure toasts the error
 * code. Both result paths re-enable creation.
 */
package app.textvideo

import android.view.View
import api.http.ApiException
import app.api.TaskListener
import app.callback.ResultCallback
import app.dispatch4.DispatchRunnable
import app.util.ToastUtils
import com.melvovan.reccloud.bean.Answer
import com.melvovan.reccloud.http.data.textvideo.ResponseStory

class SeniorTextVideoCallback(
    val fragment: TextVideoCreateFragment
) : ResultCallback<Any?>, TaskListener {

    override fun onStart() {
        fragment.requireActivity().runOnUiThread(
            AiSeniorTextVideoRunnable(fragment, 3)
        )
    }

    override fun onMessage(message: String) {
        fragment.requireActivity().runOnUiThread(
            DispatchRunnable(11, message, fragment)
        )
    }

    override fun onData(data: Any?) {
        // A non-Answer payload fails this cast.
        val answer = data as Answer
        fragment.isRequesting = true
        fragment.textContent = answer.conversationId
    }

    override fun onError4(e: Exception) {
        // Submission is re-allowed for every exception; only ApiException also posts an error
        // dispatch.
        fragment.canSubmit = true
        fragment.isRequesting = true
        if (e is ApiException) {
            fragment.requireActivity().runOnUiThread(
                DispatchRunnable(10, e, fragment)
            )
        }
    }

    override fun onSuccess(data: Any?) {
        val story = data as ResponseStory
        val korder = story.id
        // The story id becomes pageIndex.
        fragment.pageIndex = korder
        fragment.createEnabled = true

        fragment.binding.apply {
            edContent.setText(story.copy_writing)
            edContent.setSelection(edContent.text.length)
            edContent.requestFocus()
            llSensitiveOk.visibility = View.GONE
        }
    }

    override fun onFailure(code: Int, subCode: Int, message: String) {
        ToastUtils.showErrorCode(fragment.requireActivity(), code, null)
        // createEnabled is restored on failure as on success, so creation is not left disabled.
        fragment.createEnabled = true
    }

}
