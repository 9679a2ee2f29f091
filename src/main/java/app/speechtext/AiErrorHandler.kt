/*
 * Reports a failed summary request to the user by its ApiException error code when run. Both modes
 * cast the error to ApiException, so any other exception type throws ClassCastException. Mode 0
 * only shows toasts or the credit dialog. Other modes put the short-content tip into the summary
 * text field instead of a toast, and call refreshSummaryViews on every other branch.
 */
package app.speechtext

import api.http.ApiException
import app.dialog.DialogFactory
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeAudioRecSummaryBinding

/**
 * mode selects toast-only reporting (0) or reporting that also updates the fragment's summary
 * views (any other value).
 */
class AiErrorHandler(val error: Exception, val fragment: SummaryFragment, val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                val exception = error as ApiException
                when (exception.errorCode) {
                    0 -> ToastUtils.showErrorCode(fragment.requireActivity(), exception.errorCode, null)
                    19912 -> ToastUtils.showStringResource(fragment.requireActivity(), R.string.rec_short_content_tips, false)
                    19105 -> {  // Insufficient credits
                        // The dialog goes on the fragment's child fragment manager under a fixed
                        // tag, and no view refresh follows in this mode.
                        DialogFactory.createCreditDialog(null, null, null, 0L, true, "Function", "SpeechToText", "summary", "credit_insufficient")
                            .show(fragment.childFragmentManager, "AiTextExtraction_SummaryRetry")
                    }
                    else -> {
                        // Unlisted codes log the server message before the generic failure toast.
                        Logger.d(fragment.TAG, exception.errorMessage.toString())
                        ToastUtils.showStringResource(
                            fragment.requireActivity(),
                            R.string.home_st_ai_fail_red_tips, false
                        )
                    }
                }
            }
            else -> {
                val exception = error as ApiException
                when (exception.errorCode) {
                    19912 -> {
                        // Throws if the fragment's binding is not the summary layout binding.
                        val binding2 = fragment.binding as HomeAudioRecSummaryBinding
                        binding2.edContent.setText(fragment.requireActivity().getText(R.string.rec_short_content_tips))
                    }
                    19105 -> {  // Insufficient credits
                        DialogFactory.createCreditDialog(null, null, null, 0L, true, "Function", "SpeechToText", "summary", "credit_insufficient")
                            .show(fragment.childFragmentManager, "AiTextExtraction_SummaryRetry")
                        fragment.refreshSummaryViews()
                    }
                    0 -> {
                        ToastUtils.showErrorCode(fragment.requireActivity(), exception.errorCode, null)
                        fragment.refreshSummaryViews()
                    }
                    else -> {
                        // Here the refresh runs before the logging and the failure toast.
                        fragment.refreshSummaryViews()
                        Logger.d(fragment.TAG, exception.errorMessage.toString())
                        ToastUtils.showStringResource(
                            fragment.requireActivity(),
                            R.string.home_st_ai_fail_red_tips, false
                        )
                    }
                }
            }
        }

    }

}
