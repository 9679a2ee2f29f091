package ld

import com.melvovan.reccloud.databinding.ActivitySpeechTextResultBinding
import com.melvovan.reccloud.ui.page.home.SpeechResultActivity

/**
 * Kind 0: fades in the tips panel of SpeechResultActivity's open tab (AI or summary), which the
 * tab switch posts while that panel shows.
 */
class TipsRunnable(private val activity: SpeechResultActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val binding = activity.binding as ActivitySpeechTextResultBinding
                // The panel is chosen by rlAi's visibility when this runs, not when it was posted.
                val tips = if (binding.rlAi.visibility == android.view.View.VISIBLE) binding.iAi.llTips else binding.iSummary.llTips
                // Reset to 0 first, so the fade always starts from transparent.
                tips.alpha = 0f
                tips.animate().alpha(1f).setDuration(300).start()
            }
        }
    }
}
