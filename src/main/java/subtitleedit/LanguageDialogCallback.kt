package subtitleedit

import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * Language chosen in the AI subtitle editor's language dialog: the editor takes the language,
 * mode, points and type, refreshes its target text and cost, and the dialog closes.
 */
class LanguageDialogCallback(
    private val activity: VelvoRioEditMulActivity
) : (LanguageBeanCreate, Boolean, Boolean, Long, Int) -> Unit {

    override fun invoke(
        lang: LanguageBeanCreate,
        singleChange: Boolean,
        newShow: Boolean,
        myPoint: Long,
        type: Int
    ) {
        // Applied first, so the target text, tab and cost refreshes that follow reflect the new
        // choice; the dialog closes last.
        activity.applyLanguageChange(lang, singleChange, newShow, myPoint, type)
        activity.updateTargetLangText()
        activity.updateLangTabVisibility()
        activity.updateCostView()
        activity.languageDialog?.dismiss()
    }
}
