/*
 * Returns the activity's default view model factory, read on each call, so the fragment must be
 * attached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(
    val fragment: RealtimeSttFragment,
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val requireActivity = fragment.requireActivity()
        return requireActivity.defaultViewModelProviderFactory
    }
}
