/*
 * Supplies the host activity's ViewModelStore when mode is 0, and its default creation extras for
 * any other mode.
 */
package app.speechtext

import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(
    private val fragment: SttEditContentFragment,
    private val mode: Int = 0
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
