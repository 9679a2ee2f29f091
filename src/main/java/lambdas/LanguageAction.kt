package lambdas

import app.dialogs.LanguageSelectDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate

/**
 * Answer of the translation dialog's delete request for [language] (app.callback2.CallbackDispatcher's
 * delete confirm; [kind] 18): the server's Boolean. Success tells the user and closes the dialog;
 * a refusal leaves it open with a failure notice.
 */
class LanguageAction(
    private val kind: Int,
    private val fragment: LanguageSelectDialog,
    val language: LanguageBeanCreate,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A detached dialog has no context, so the answer is dropped without a toast.
        val context = fragment.context ?: return
        // Only Boolean true counts as success; null or any other value is a refusal.
        if (result == true) {
            ToastUtils.show(context, context.getString(R.string.respuest_file_tips_common_yes), false)
            // Allowing state loss lets the dismiss run even if the answer arrives after state was
            // saved.
            if (fragment.isAdded) fragment.dismissAllowingStateLoss()
        } else {
            ToastUtils.show(context, context.getString(R.string.respuest_file_tips_common), false)
        }
    }
}
