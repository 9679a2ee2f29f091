/*
 * Supplier that returns the activity's default ViewModel factory each time it is invoked.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoActivity

class TextVideoActivityFactory(
    private val activity: TextVideoActivity,
) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
