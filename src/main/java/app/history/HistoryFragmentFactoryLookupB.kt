/*
 * Supplies the default view-model factory of the fragment's host activity, looked up on each call;
 * requireActivity throws if the fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment

class HistoryFragmentFactoryLookupB(private val fragment: TextVideoHistoryFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
