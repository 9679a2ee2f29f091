/*
 * Supplier chosen by kind: 0 yields the activity's ViewModelStore, and any other value yields its
 * default creation extras, both returned as Any.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.NewTextVideoActivity

class NewTextVideoActivityStoreFactory(
    private val activity: NewTextVideoActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
