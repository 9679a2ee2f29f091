/*
 * Supplier that returns the activity's default ViewModel factory each time it is invoked, typed as
 * Any.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.NewTextVideoActivity

class NewTextVideoActivityFactory(
    private val activity: NewTextVideoActivity,
) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
