/*
 * Supplies the activity's default ViewModel factory on demand, as a no-argument function.
 */
package app.quavenia.ui

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * 提供 ViewModel 工厂
 */
class EditViewModelFactoryProvider(
    private val activity: QuaveNiaEditActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on each invoke, not captured when this object is
        // built.
        return activity.defaultViewModelProviderFactory
    }
}
