/*
 * Returns the detail activity's default ViewModel provider factory each time it is invoked.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity

class DetailActivityViewModelFactoryGetter(
    val activity: TextLongVideoDetailActivity,
) : Function0<Any?> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
