/*
 * When invoked, returns the detail activity's default ViewModel provider factory as a no-argument
 * function.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import kotlin.jvm.internal.Lambda

class ViewModelFactoryGetter(private val activity: TextLongVideoDetailActivity) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }

}
