/*
 * Lazily supplies the hosting activity's ViewModelStore or default creation extras, so view models
 * obtained through it belong to the activity.
 */
package app.history

import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment

class TextVideoHistoryViewModelProvider(
    private val fragment: TextVideoHistoryFragment,
    private val kind: Int
) : () -> Any {
    // Even kinds supply the activity's ViewModelStore, odd kinds its default creation extras
    override fun invoke(): Any {
        // Kinds 0 and 2 give the same store.
        return when (this.kind) {
            0 -> this.fragment.requireActivity().viewModelStore
            1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            2 -> this.fragment.requireActivity().viewModelStore
            else -> this.fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
