/*
 * Supplies the hosting activity's default ViewModelProvider.Factory when invoked, for the
 * fragment's lazily created view model.
 */
package app.home

import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider(
    val fragment: HomeFragment
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
