/*
 * Passes a chosen language and its four accompanying values unchanged to the screen's
 * applyLanguage, then has the screen recompute its save state.
 */
package app.velvorio.callback

import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 选中语言后应用该语言并更新保存状态。
 */
class LanguageChangeCallback(
    private val ui: VelvoRioEditMulActivity
) : Function5<LanguageBeanCreate, Boolean, Boolean, Long, Int, Unit> {

    override fun invoke(p1: LanguageBeanCreate, p2: Boolean, p3: Boolean, p4: Long, p5: Int) {
        ui.applyLanguage(p1, p2, p3, p4, p5)
        ui.updateSaveState()
    }
}
