/*
 * Supplies the host activity's default view model factory; requireActivity throws if the fragment
 * is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLookup(val fragment: RealtimeSttFragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val act = fragment.requireActivity() 
        return act.defaultViewModelProviderFactory
    }
}
