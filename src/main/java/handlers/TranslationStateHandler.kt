package handlers

import app.dialogs.LanguageSelectDialog
import app.util.ToastUtils
import com.zhy.http.okhttp.model.State

/**
 * Request state of the translation dialog's delete request (app.callback2.CallbackDispatcher's
 * delete confirm; [kind] 19): a failure is shown as the server's error; other states change nothing.
 */
class TranslationStateHandler(
    private val fragment: LanguageSelectDialog,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        // Every state but State.Error is ignored, so a success shows nothing from this handler.
        if (state is State.Error) {
            ToastUtils.showErrorCode(fragment.activity, state.status, state.httpResponseCode)
        }
    }
}
