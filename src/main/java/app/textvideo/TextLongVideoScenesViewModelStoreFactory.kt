/*
 * Supplier keyed by kind: 0 or 2 yields the activity's ViewModelStore, while 1 and any other value
 * yield its default creation extras, all returned as Any.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

class TextLongVideoScenesViewModelStoreFactory(
    private val activity: TextLongVideoScenesActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
