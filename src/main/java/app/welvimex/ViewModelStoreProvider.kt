/*
 * Returns the activity's ViewModelStore when type is 0. For any other type, it returns the
 * activity's default creation extras, read at each call.
 */
package app.welvimex

import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

class ViewModelStoreProvider(
    private val activity: QuaveRioActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
