/*
 * Handles a pick in the subtitle language dialog. It passes the language and its flags to the
 * screen, refreshes the caption list, preview and language labels, and dismisses the dialog only
 * after the screen has updated.
 */
package app.velvorio.callback

import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import app.dialog4.VideoSubLanguageDialog

/**
 * 语言对话框选中语言后：应用语言、刷新界面并关闭对话框。
 */
class LanguageSwitchCallback(
    private val ui: VelvoRioEditMulActivity,
    private val dialog: VideoSubLanguageDialog
) : Function5<LanguageBeanCreate, Boolean, Boolean, Long, Int, Unit> {

    override fun invoke(
        lang: LanguageBeanCreate,
        isFirstLang: Boolean,
        isSingleChoice: Boolean,
        minCost: Long,
        type: Int
    ) {
        ui.applyLanguage(lang, isFirstLang, isSingleChoice, minCost, type)
        ui.refreshCaptionList()
        ui.refreshPreview()
        ui.updateLanguageViews()
        dialog.dismiss()
    }
}
