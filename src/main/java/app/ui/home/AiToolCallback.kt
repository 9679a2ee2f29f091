/*
 * A Function0 that opens an AI tool from CreateFragment, with kind choosing the step. Kind 0 shows
 * a tips dialog on mainland builds while the aiTips setting is off; otherwise it chains a kind 1
 * instance behind a VIP check. Every other kind calls onToolClick directly.
 */
package app.ui.home

import app.dialog5.AiTipsDialog
import app.api.VideoApi
import app.common.SettingManager
import app.common.VipManager
import common.MultiCallback
import app.vipcheck.FetchUserInfoCallback
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.bean.AIFunName

class AiToolCallback(
    private val fragment: CreateFragment,
    private val aiFunName: AIFunName,
    private val content: String,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val f = fragment
            val aiFunName = aiFunName
            val content = content
            if (!SettingManager.aiTips && AppConfig.distribution().isMainland) {
                val tipsDialog = AiTipsDialog()
                tipsDialog.setDialogChoiceCallback(MultiCallback(f, aiFunName, 6, content))
                tipsDialog.show(f.requireActivity().supportFragmentManager, "")
            } else {
                val callback = AiToolCallback(f, aiFunName, content, 1)
                // Non-VIP users first have their user info fetched, with the kind 1 callback
                // handed to FetchUserInfoCallback, while VIP users open the tool at once.
                if (!VipManager.isVip) {
                    VideoApi.fetchUserInfo(FetchUserInfoCallback(8, callback, f), f.activity)
                } else {
                    callback.invoke()
                }
            }
            Unit
        }
        1 -> {
            fragment.onToolClick(aiFunName, content)
            Unit
        }
        else -> {
            fragment.onToolClick(aiFunName, content)
            Unit
        }
    }
}
