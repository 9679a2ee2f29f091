package yd

import android.view.View
import com.melvovan.reccloud.databinding.ActivitySpeechTextResultBinding
import com.melvovan.reccloud.ui.page.home.SpeechResultActivity

/**
 * SpeechResultActivity's panel buttons: kinds 1 and 2 (the AI and summary tips buttons) show or hide
 * that panel's tips; kinds 7 and 8 (their create buttons) open the panel's writing area.
 */
class ClickListener(private val activity: SpeechResultActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding as ActivitySpeechTextResultBinding
        // Any other kind does nothing.
        when (kind) {
            // Kinds 1 and 2 toggle: visible tips are hidden, and gone or invisible tips are shown.
            1 -> binding.iAi.llTips.visibility = if (binding.iAi.llTips.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            2 -> binding.iSummary.llTips.visibility = if (binding.iSummary.llTips.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Opening the writing area also hides the tips. This listener never closes the writing
            // area again.
            7 -> {
                binding.iAi.llTips.visibility = View.GONE
                binding.iAi.llWrite.visibility = View.VISIBLE
            }
            8 -> {
                binding.iSummary.llTips.visibility = View.GONE
                binding.iSummary.llWrite.visibility = View.VISIBLE
            }
        }
    }
}
