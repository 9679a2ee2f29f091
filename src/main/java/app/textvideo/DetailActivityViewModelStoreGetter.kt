/*
 * Returns either the detail activity's ViewModel store or its default creation extras, chosen by
 * kind: 0 or 2 gives the store, and 1 or any other value gives the extras.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity

class DetailActivityViewModelStoreGetter(
    val activity: TextLongVideoDetailActivity,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
