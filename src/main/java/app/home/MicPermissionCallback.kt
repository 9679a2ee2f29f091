/*
 * Answers the AI tips dialog for the AI_TS entry. Confirming requests media permission with code 3
 * and passes LoginCallbackAdapter as the callback for the result. Choosing turns the AI tips off
 * and opens AI_TS directly. The refusal callbacks only show toasts.
 */
package app.home

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName
import app.common.PermissionRequester
import app.common.SettingManager
import app.dialogcallback.ClickCallback
import app.dialogcallback.DialogChoiceCallback
import app.util.ToastUtils

class MicPermissionCallback(val fragment: HomeFragment) : ClickCallback, DialogChoiceCallback {

    override fun onPermissionDenied() {
        ToastUtils.showOnMainThread(
            fragment.requireContext(),
            fragment.getString(R.string.permiss_confuse_again_mic),
            false
        )
    }

    override fun close() {
    }

    override fun onNegative() {
        ToastUtils.showOnMainThread(
            fragment.requireContext(),
            fragment.getString(R.string.question_no),
            false
        )
    }

    override fun onConfirm() {
        PermissionRequester.requestMediaPermission(
            fragment.requireActivity(),
            3,
            LoginCallbackAdapter(fragment)
        )
    }

    override fun onChoice(any: Any?) {
        SettingManager.disableAiTips()
        fragment.checkLoginAndOpen(AIFunName.AI_TS)
    }

    override fun onDismiss() {

    }
}
