/*
 * Runs one of two steps of a language switch: action 0 starts the request and action 1 completes
 * it. Step 0 sends the switch request with a new task of action 1 as its follow-up. The pending
 * language and single-language flag that step 1 commits must therefore still be set when the
 * request finishes.
 */
package app.velvorio.callback

import android.util.Log
import android.view.View
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 语言切换流程：
 * - action 0: 确认切换，发起切换请求
 * - 其他: 切换完成后更新当前语言与各字幕的选中状态
 */
class LanguageSwitchTask(
    private val ui: VelvoRioEditMulActivity,
    private val lang: LanguageBeanCreate,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        val ui = this.ui
        if (action == 0) {
            val llText: View = ui.binding.llText
            llText.visibility = View.VISIBLE
            VelvoRioEditMulActivity.trackEvent("click_switch_confirm")
            Logger.d(ui.TAG, "走切换流程：changeLangHandle:$lang")
            val taskId = ui.currentTaskId
            // Without a task id no request is sent and no loading is shown, but finishSwitch still
            // runs.
            if (taskId != null) {
                ui.requestLanguageSwitch(
                    taskId,
                    ui.isPendingSingleLang,
                    LanguageSwitchTask(ui, lang, action = 1)
                )
                ui.dialogFragment?.dismiss()
                ui.showLoading()
            }
            ui.finishSwitch()
        } else {
            ui.isSingleLang = ui.isPendingSingleLang
            ui.currentLanguage = ui.pendingLanguage
            ui.refreshCaptionList()
            ui.refreshPreview()
            for (item in ui.captionList) {
                if (ui.isSingleLang) {
                    if (item.lang == lang.code) item.state = 1 else item.state = 0
                } else {
                    // In multi-language mode both the chosen language and the source stay
                    // selected. For example, with source zh and target en, items zh and en get
                    // state 1 and fr gets 0.
                    if (item.lang != lang.code && item.lang != ui.sourceLangCode) {
                        item.state = 0
                    } else {
                        item.state = 1
                        Log.d(ui.TAG, item.lang)
                    }
                }
            }
            ui.updateTabs()
            ui.notifyAdapter()
            ui.loadStyle()
            ui.setControlsEnabled(false)
        }
    }
}
