/*
 * Supplier that returns the scenes activity's default ViewModel factory on each invocation, typed
 * as Any.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

class TextLongVideoScenesActivityFactory(
    private val activity: TextLongVideoScenesActivity,
) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
