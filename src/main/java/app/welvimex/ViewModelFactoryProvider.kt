/*
 * Returns the activity's default ViewModel factory, read fresh each time it is invoked.
 */
package app.welvimex

import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

class ViewModelFactoryProvider(
    private val activity: QuaveRioActivity
) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
