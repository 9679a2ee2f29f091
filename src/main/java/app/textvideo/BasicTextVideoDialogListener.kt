/*
 * Handles a generated story and quota-dialog events for TextVideoFragment. A successful story
 * replaces the editor text, places the caret at its end, hides the sensitive-content notice and
 * then re-runs language detection. Success and failure both set isVoiceLoaded back to true.
 * setVideoAspect keeps the two aspect labels, the create request and the subtitle selector in
 * step.
 */
package app.textvideo

import android.os.Bundle
import android.view.View
import app.callback.DialogCallback
import app.callback.ResultCallback
import app.log.UrlBuilder
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textvideo.ResponseStory

class BasicTextVideoDialogListener(
    val fragment: TextVideoFragment
) : ResultCallback<Any?>, DialogCallback {

    override fun onSuccess(data: Any?) {
        val story = data as ResponseStory
        val korder = story.id
        // The story id becomes currentStep.
        fragment.currentStep = korder
        fragment.isVoiceLoaded = true
        fragment.binding.apply {
            edContent.setText(story.copy_writing)
            // Selecting at the text length puts the caret after the last character rather than at
            // the start.
            edContent.setSelection(edContent.text.length)
            edContent.requestFocus()
            llSensitiveOk.visibility = View.GONE
        }
        // Called after setText so detection sees the new story text.
        fragment.detectLanguage()
    }

    override fun onFailure(code: Int, subCode: Int, message: String) {
        ToastUtils.showErrorCode(fragment.requireActivity(), code, null)
        fragment.isVoiceLoaded = true
    }

    override fun showQuantityLimitDialog() {
        TextVideoFragment.sendDataUpdateBroadcasts(fragment)
        // The bundle is filled with separate puts and carries the same three keys as the
        // 19106/19107 dialog in BasicTextVideoCallback.
        val bundle = Bundle()
        bundle.putString("sourceNum", "BasicTextToVideo_QuantityMax")
        bundle.putString("sourceSpace", "BasicTextToVideo_CapacityMax")
        bundle.putString("entryPage", "Function")

        val quotaDialog = UrlBuilder.createQuotaDialog(bundle, "functionName", "TextToVideo", "subFeature", "scenes")
        // set the arguments to be passed to the dialog box
        quotaDialog.arguments = bundle
        // set the callback
        quotaDialog.callback = ChoiceCallback(fragment)
        quotaDialog.showIfInsufficient(fragment.requireActivity(), "BasicTextToVideo_WrittenNotEnough")
    }

    /**
     * The three dialog callbacks take no action.
     */
    override fun onDismiss() {
    }

    override fun onClose() {
    }

    override fun onCancel(){
    }

    fun setVideoAspect(videoAspect: Int) {
        // 0 shows only the landscape label and 1 only the vertical one. Any other value, for
        // example 2, hides both but is still written into the request.
        val isLandscape = videoAspect == 0
        fragment.binding.tvVideoAspectLand.visibility = if (isLandscape) View.VISIBLE else View.GONE
        fragment.binding.tvVideoAspectVer.visibility = if (videoAspect == 1) View.VISIBLE else View.GONE
        fragment.createRequest.video_aspect = videoAspect
        // The selector is optional; when present it re-applies itself using the updated request.
        if(null != fragment.subtitleSelector){
            fragment.subtitleSelector?.applyVideoAspect(fragment.createRequest)
        }
    }
}
