/*
 * Handles results for YoutubeSummaryDialog: mode 0 receives rights and refreshes the dialog, and
 * any other mode receives a request State and reports errors.
 */
package youtube.summary

import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import com.zhy.http.okhttp.model.State
import app.util.ToastUtils
import app.dialog.DialogFactory

class YoutubeRightsCallback(private val summaryDialog: YoutubeSummaryDialog, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                var fragment = summaryDialog
                // A null result still clears rights, but prices keep their previous value, because
                // they are copied only from non-null rights.
                var rights = value as YoutubeRightsResp?
                fragment.rights = rights
                if (rights != null) {
                    fragment.prices = rights.prices
                }
                fragment.refreshPointsAndFree()
            }

            else -> {
                // This cast needs a non-null State; states other than State.Error are ignored.
                var state = value as State
                if (state is State.Error) {
                    // Status 19105 opens the DialogFactory dialog with reason credit_insufficient,
                    // 19992 shows the link-error toast, and any other error status shows the
                    // generic create-error toast.
                    if (state.status == 19105) {
                        DialogFactory.newInstance(
                            null,
                            null,
                            pageType = "Function",
                            feature = "YoutubeSummary",
                            action = "generate",
                            reason = "credit_insufficient"
                        ).show(summaryDialog.getChildFragmentManager(), "AiTextExtraction_NotEnough")
                    } else if (state.status==19992){
                        ToastUtils.showOnMainThread(
                            summaryDialog.requireContext(),
                            summaryDialog.getString(R.string.key_link_error), false
                        )
                    }else {
                        ToastUtils.showOnMainThread(
                            summaryDialog.requireContext(),
                            summaryDialog.getString(R.string.key_home_youtubecreateerror), false
                        )
                    }
                }
            }
        }
    }
}
