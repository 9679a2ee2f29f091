/*
 * Returns, when invoked, the activity's ViewModelStore for type 0 and its default ViewModel
 * creation extras for any other type.
 */
package app.quavenia.ui

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

class QuaveNiaEditStoreSupplier(
    val activity: QuaveNiaEditActivity,
    val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
