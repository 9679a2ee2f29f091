/*
 * Supplies activity-scoped view model parts. Kinds 0 and 2 return the activity's view model store,
 * and kind 1 returns its default creation extras.
 */
package app.history

import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment

class ViewModelStoreProvider(private val fragment: TextSpeechHistoryListFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when(kind){
            0 ->{
                return fragment.requireActivity().viewModelStore
            }
            1 ->{
                return fragment.requireActivity()
                    .defaultViewModelCreationExtras
            }
            2 ->{
                return fragment.requireActivity().viewModelStore
            }
        }
        // Any other kind also gets the creation extras.
        return fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
