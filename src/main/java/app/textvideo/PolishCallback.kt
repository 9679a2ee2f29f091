package app.textvideo

import app.listener.DialogCallback

/**
 * Answer of the points-check dialog (AiTaskRequest.helper) that a non-VIP user sees before the AI
 * polishing of the pro text-to-video page ([fragment]): confirming starts the polishing, as a VIP
 * tap does directly; closing or cancelling leaves the text untouched.
 */
class PolishCallback(@JvmField val fragment: TextVideoCreateFragment) : DialogCallback {

    override fun onConfirm() {
        // The answer can come after the page is detached; polishing is not started then.
        if (!fragment.isAdded) return
        fragment.startPolish()
    }
}
