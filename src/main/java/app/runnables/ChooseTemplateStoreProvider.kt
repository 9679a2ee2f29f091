/*
 * Supplies the activity's ViewModelStore for kind 0, or its default CreationExtras for any other
 * kind, as inputs for a ViewModel delegate.
 */
package app.runnables

import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

// 为 ViewModel 委托提供 ViewModelStore 或默认的 CreationExtras。
class ChooseTemplateStoreProvider(
    private val activity: STChooseTemplatePageActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
