/*
 * Returns the host activity's ViewModelStore when type is 0, and its default ViewModel creation
 * extras for any other type, looked up on each call.
 */
package app.dispatch4

import kotlin.jvm.functions.Function0

class ActivityStoreSupplier(
    private val dialog: SubtitleRemoveProgressDialog,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            0 -> dialog.requireActivity().viewModelStore
            else -> dialog.requireActivity().defaultViewModelCreationExtras
        }
    }
}
