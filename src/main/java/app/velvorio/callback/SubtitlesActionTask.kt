/*
 * Runs one action on the subtitle edit screen, chosen by the action code given at construction, so
 * one class can serve as the lambda behind several buttons and dialogs. Codes 1, 4 and 5 do
 * nothing here. Any code not matched below deletes the current language's captions and returns to
 * the source language.
 */
package app.velvorio.callback

import android.content.Intent
import android.os.Bundle
import app.api.SubtitlesApi
import app.dialog4.MediaImportDialog
import app.dialog4.MediaImportDialog2
import app.handler.CaptionsDispatcher
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 字幕编辑页按钮与对话框动作，按 action 分发：
 * - 0: 关闭页面
 * - 1: 网络校验后弹出媒体导入对话框
 * - 2: 跳转到首页历史列表
 * - 3: 提示去水印次数已用完
 * - 4: 清空当前对话框回调与待执行任务并刷新时间轴
 * - 5: 未暂停时关闭对话框
 * - 6: 重新获取字幕
 * - 其他: 删除当前语言字幕并切回源语言
 */
class SubtitlesActionTask(
    private val ui: VelvoRioEditMulActivity,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        val ui = this.ui
        when (action) {
            0 -> ui.finish()
            1 -> Unit // unconstructed kind; branch moved verbatim to SubtitlesActionTaskUnusedKinds.kt
            2 -> {
                VelvoRioEditMulActivity.trackEvent("click_later")
                // Opens the main screen with the tabType and historyTabType extras set, then
                // finishes this screen so it is removed from the back stack.
                val intent = Intent(ui, NewMainActivity::class.java).apply {
                    putExtra("tabType", 1)
                    putExtra("historyTabType", 3)
                }
                ui.startActivity(intent)
                ui.finish()
            }
            3 -> ToastUtils.showOnMainThread(
                ui, ui.getString(R.string.key_remove_watermark_over_count), false
            )
            4 -> Unit // unconstructed kind; branch moved verbatim to SubtitlesActionTaskUnusedKinds.kt
            5 -> Unit // unconstructed kind; branch moved verbatim to SubtitlesActionTaskUnusedKinds.kt
            6 -> {
                // Re-fetches captions for the current task; the dispatcher tagged 16 hands the
                // result to an edit callback of kind 12. Without a task id nothing is requested.
                val resultCallback = VelvoRioEditCallback(ui, kind = 12)
                val taskId = ui.currentTaskId
                if (taskId != null) {
                    SubtitlesApi.getCaptions(
                        RequestGetCaptions(taskId, null),
                        CaptionsDispatcher(16, ui, resultCallback)
                    )
                }
            }
            else -> {
                val currentLang = ui.currentLanguage
                if (currentLang != null) {
                    val list = ui.captionList
                    // Only the first caption entry whose language matches the current one is
                    // removed.
                    var found: ResponseSaveCaptions? = null
                    for (item in list) {
                        if (item.lang == currentLang.code) {
                            found = item
                            break
                        }
                    }
                    if (found != null) {
                        list.remove(found)
                    }
                    val sourceName = ui.getString(R.string.vtran_source)
                    // After the removal the screen switches to the source language, labelled with
                    // the localized source name, before the subtitle data and target-language text
                    // are refreshed.
                    ui.applyLanguageChange(
                        LanguageBeanCreate(ui.sourceLangCode, sourceName, true),
                        true, false, 0L, 0
                    )
                    ui.refreshSubtitleData()
                    ui.updateTargetLangText()
                    ToastUtils.showOnMainThread(ui, ui.getString(R.string.space_home_del), false)
                    // The follow-up update of action 8 runs 500 ms later on the clear button's
                    // view queue.
                    ui.binding.llTabClear.postDelayed(
                        VelvoRioUpdateRunnable(ui, action = 8), 500
                    )
                }
                // The clear button is re-enabled even when there was no current language and
                // nothing was deleted.
                ui.binding.llTabClear.setEnabled(true)
            }
        }
    }
}
