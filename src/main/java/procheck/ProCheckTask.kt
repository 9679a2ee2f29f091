package procheck

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Hands the answer of a pro check to its callback while the screen (kind 2: SpeechTextPreviewActivity)
 * is still there.
 */
class ProCheckTask(
    private val callback: (Boolean) -> Unit,
    private val owner: LifecycleOwner,
    private val kind: Int
) {
    fun onResult(isPro: Boolean) {
        // CREATED or later means the screen is not destroyed. A result that arrives after
        // destruction is dropped.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            callback(isPro)
        }
    }
}
