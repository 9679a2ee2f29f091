/*
 * Runs one action on the main activity, chosen by an integer fixed at construction: going back, a
 * network-checked hand-off, opening the text-to-video entry, or refreshing the home view model.
 * Case 1 wraps a new case-3 instance and passes it to ActivationHelper, so the text-to-video entry
 * is reached through that helper rather than directly.
 */
package ui.main

import app.api.VideoApi
import app.common.ActivationHelper
import app.common.SettingManager
import app.common.VipManager
import app.dispatch2.MultiTypeHandler
import app.font.AttendCallback
import app.util.ToastUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentAiTipsBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import app.dialog5.AiTipsDialog

class ConfirmIntentAction(private val activity: NewMainActivity, private val `$case`: Int) :
    () -> Unit {
    /**
     * Case 2 and any value outside 0–3 both refresh the home view model.
     */
    override fun invoke() =
            when(`$case`){
                0 -> goBack()
                1 -> checkNetworkThenOpen()
                2 -> reloadHome()
                3 -> openTextToVideoEntry()
                else -> refreshHome()
            }

    private fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun checkNetworkThenOpen() {
        // Without a connection only a toast is shown, and the activation helper is never called.
        if(!NetWorkUtil.isConnectNet(activity)){
            ToastUtils.showStringResource(activity, R.string.toast_network_erro, false)
            return Unit
        }
        ActivationHelper.checkAndRun(activity, ConfirmIntentAction(activity, 3))
    }

    private fun reloadHome() {
        activity.getHomeViewModel().refresh()
    }

    private fun openTextToVideoEntry() {
        // The tips check comes first, so a VIP user on a mainland build still gets the dialog
        // while the aiTips setting is false; user info is fetched only for non-VIP users.
        if (!SettingManager.aiTips && AppConfig.distribution().isMainland()) {
            val aiTipsDialog: BaseFragmentDialog<DialogFragmentAiTipsBinding> = AiTipsDialog()
            aiTipsDialog.setDialogChoiceCallback(AttendCallback(activity, 15))
            aiTipsDialog.show(activity.supportFragmentManager, "")
        } else if (!VipManager.isVip){
            VideoApi.fetchUserInfo(MultiTypeHandler(activity, 14), activity)
        } else {
            activity.openTextToVideo()
        }
    }

    private fun refreshHome() {
        activity.getHomeViewModel().refresh()
    }
}
