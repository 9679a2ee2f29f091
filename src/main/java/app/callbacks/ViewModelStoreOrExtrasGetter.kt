/*
 * Returns the activity's ViewModelStore for type 0 and its default creation extras for any other
 * value, typed as Any, so callers must cast.
 */
package app.callbacks

import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity

class ViewModelStoreOrExtrasGetter(
    private val activity: RealTimeSTTDetailActivity,
    private val type: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
