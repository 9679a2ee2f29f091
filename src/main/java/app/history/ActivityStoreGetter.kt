/*
 * Returns, on each call, the host activity's ViewModelStore for patterns 0, 2 or 4, and its
 * default creation extras for any other pattern.
 */
package app.history

import androidx.fragment.app.Fragment

class ActivityStoreGetter(
    private val fragment: Fragment,
    private val pattern: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (pattern) {
            0, 2, 4 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
