/*
 * Runs one home-screen AI entry when invoked, with action choosing the entry. Actions 0 to 2 open
 * their feature at once if the AI tips are off or the build is not a mainland distribution.
 * Otherwise they first show an AiTipsDialog, and its choice callback carries the follow-up for
 * that feature.
 */
package app.home

import app.dialog5.AiTipsDialog
import app.common.SettingManager
import app.upload.DispatchCallback
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.bean.AIFunName

/**
 * Implementing () -> Unit lets an instance be passed as a plain function, as HomeClickListener
 * does with ActivationHelper.runAction.
 */
class AiFunctionAction(
    val fragment: HomeFragment,
    val action: Int
) : () -> Unit {

    /**
     * 0 AI_VT 1 AI_VIDEO_TRANS 2 AI_TS（大陆版未关闭提示时先弹 AI 提示） 其他 打开第 4 个功能项
     */
    override fun invoke() {
        when (action) {
            0 -> {
                if (SettingManager.aiTips || !AppConfig.distribution().isMainland) {
                    fragment.checkLoginAndOpen(AIFunName.AI_VT)
                } else {
                    val dialog = AiTipsDialog()
                    // LoginCallbackAdapter turns the tips off and opens AI_VT when a choice is
                    // made, so this dialog is skipped on later taps.
                    dialog.setDialogChoiceCallback(LoginCallbackAdapter(fragment))
                    dialog.show(fragment.requireActivity().supportFragmentManager, "")
                }
            }

            1 -> {
                if (SettingManager.aiTips || !AppConfig.distribution().isMainland) {
                    fragment.checkLoginAndOpen(AIFunName.AI_VIDEO_TRANS)
                } else {
                    val dialog = AiTipsDialog()
                    // Video translation passes the answer to DispatchCallback with code 11 instead
                    // of to a callback from this package.
                    dialog.setDialogChoiceCallback(DispatchCallback(fragment, 11))
                    dialog.show(fragment.requireActivity().supportFragmentManager, "")
                }
            }

            2 -> {
                if (SettingManager.aiTips || !AppConfig.distribution().isMainland) {
                    fragment.checkLoginAndOpen(AIFunName.AI_TS)
                } else {
                    val dialog = AiTipsDialog()
                    // MicPermissionCallback asks for media permission on confirm before the
                    // real-time flow goes on.
                    dialog.setDialogChoiceCallback(MicPermissionCallback(fragment))
                    dialog.show(fragment.requireActivity().supportFragmentManager, "")
                }
            }

            else -> {
                // functionItems must hold at least four entries, or this throws
                // IndexOutOfBoundsException.
                fragment.checkNetworkAndOpen(fragment.functionItems[3])
            }
        }
    }
}
