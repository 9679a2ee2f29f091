/*
 * Returns the activity's viewModelStore when kind is 0 and its defaultViewModelCreationExtras for
 * any other kind, reading the value on each invoke.
 */
package app.observers

import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity

class ViewModelStoreGetter(
    val activity: RealTimeSTTActivity,
    val kind: Int,
) : Function0<
        Any?,
    > {
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
