/*
 * Runs after login, since ClickListener passes it to runAfterLogin. Kind 0 opens the quota dialog
 * for text extraction, and any other kind opens the one for real-time transcription. Both branches
 * build the same bundle shape, attach it to the dialog, set a callback for that kind and call
 * showIfInsufficient under one tag.
 */
package app.speechtext2

import app.common.RecCloudUtils

import app.log.UrlBuilder

import app.aidialog.ActionHandler

class ActionLauncher(val fragment: SpeechTextFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val bundle = RecCloudUtils.bundleOf("sourceNum", "AiTextExtraction_QuantityMax", "sourceSpace", "AiTextExtraction_CapacityMax")
                bundle.putString("entryPage", "Home")
                val buyQuotaDialog = UrlBuilder.buildQuotaDialog(bundle, "functionName", "SpeechToText", "subFeature", "extract")
                buyQuotaDialog.setArguments(bundle)
                buyQuotaDialog.callback = ActionHandler(fragment, 11)
                buyQuotaDialog.showIfInsufficient(fragment.requireActivity(), "speechTextRec")
            }
            else -> {
                val bundle = RecCloudUtils.bundleOf("sourceNum", "RealTime_QuantityMax", "sourceSpace", "RealTime_CapacityMax")
                bundle.putString("entryPage", "Home")
                val buyQuotaDialog = UrlBuilder.buildQuotaDialog(bundle, "functionName", "RealTranscribe", "subFeature", "transcribe")
                buyQuotaDialog.setArguments(bundle)
                // TranscribeCallback gets the dialog's onProceed and asks for the media permission
                // first. Only once that is granted does it run the quota check and open the
                // language choice.
                buyQuotaDialog.callback = TranscribeCallback(fragment)
                buyQuotaDialog.showIfInsufficient(fragment.requireActivity(), "speechTextRec")
            }
        }
    }
}
