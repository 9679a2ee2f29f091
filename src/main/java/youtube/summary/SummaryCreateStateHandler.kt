package youtube.summary

import app.util.ToastUtils
import com.zhy.http.okhttp.model.State

/**
 * Load state of the link dialog's "generate" request (LinkDialogClickListener): a failed request
 * shows its error code; loading and success change nothing (the result observer handles success).
 */
class SummaryCreateStateHandler(private val dialog: YoutubeSummaryDialog) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // A network error has no server status, so -1 and no HTTP code are shown. Other states
        // show nothing.
        when (state) {
            is State.Error -> ToastUtils.showErrorCode(dialog.activity, state.status, state.httpResponseCode)
            is State.NetError -> ToastUtils.showErrorCode(dialog.activity, -1, null)
        }
        // Unit is returned in every case.
        return Unit
    }
}
