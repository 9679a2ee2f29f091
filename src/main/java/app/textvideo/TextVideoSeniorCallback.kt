/*
 * Implements two dialog callback interfaces for a TextVideoCreateFragment; only onUpgrade and
 * onConfirm do anything, and every other callback is empty.
 */
package app.textvideo

import android.os.Bundle
import android.view.View
import app.common.RecCloudUtils
import app.dialog2.CustomizeFragment
import dialogcallback.DialogCallback
import dialogcallback.DialogChoiceCallback

class TextVideoSeniorCallback(private val fragment: TextVideoCreateFragment) :
    DialogChoiceCallback, DialogCallback {

    override fun onOpen() {
    }

    override fun onCancel() {
    }

    override fun onUpgrade() {
        // The bundle from bundleOf gets the entry page, function and sub-feature names. The
        // CustomizeFragment built from it is shown through showIfInsufficient, with a
        // TextVideoCreateCallback for the same fragment.
        val sourceMap: Bundle = RecCloudUtils.bundleOf(
            "sourceNum",
            "ProTextToVideo_QuantityMax",
            "sourceSpace",
            "ProTextToVideo_CapacityMax"
        )

        sourceMap.putString("entryPage", "Function")

        sourceMap.putString("functionName", "TextToVideo")
        sourceMap.putString("subFeature", "scenes")
        val cf = CustomizeFragment()
        cf.arguments = sourceMap
        cf.callback = TextVideoCreateCallback(fragment)
        cf.showIfInsufficient(fragment.requireActivity(), "TEXT_VIDEO")
    }

    override fun onConfirm(fileUrl: Any?) {
        // Confirming closes the store popup if one exists, hides the AI tips and empties the
        // content editor.
        fragment.storePopup?.dismiss()
        fragment.binding.llAiTips.visibility = View.GONE
        fragment.binding.edContent.setText("")
    }

    override fun onDismiss() {
    }

    override fun close() {
    }

    override fun onClose() {
    }
}
