package app.history

import app.analytics.Analytics
import app.export.SttResultExportDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

/**
 * Observer callbacks of [RealtimeSttFragment], selected by [callbackId].
 */
class RealtimeSttCallback(
    private val fragment: RealtimeSttFragment,
    private val callbackId: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // callbackId chooses which observer this instance acts as. Any other id is treated as the
        // batch-delete result.
        when (callbackId) {
            ID_HISTORY_LIST -> {} // constructed by no file; the original branch is in RealtimeSttCallbackUnusedKinds.kt
            ID_SEARCH_DATA -> {
                val state = p1 as State
                fragment.hideLoadingDialog()
                when (state) {
                    is State.Error -> {
                        ToastUtils.showOnMainThread(
                            fragment.context,
                            fragment.getString(R.string.toast_network_erro),
                            false
                        )
                    }
                    is State.Success -> {
                        val params = HashMap<String, String>()
                        params["source"] = "history"
                        Analytics.trackEvent("Expose_ExportFile_Realtime", params)
                        val exportFileDialog = SttResultExportDialog()
                        exportFileDialog.show(fragment.childFragmentManager, "export")
                    }
                    else -> { }
                }
            }
            ID_LIST_STATE -> {} // constructed by no file; the original branch is in RealtimeSttCallbackUnusedKinds.kt
            else -> {} // constructed by no file; the original branch is in RealtimeSttCallbackUnusedKinds.kt
        }
    }

    companion object {
        private const val ID_HISTORY_LIST = 0
        private const val ID_SEARCH_DATA = 1
        private const val ID_LIST_STATE = 2

    }
}
