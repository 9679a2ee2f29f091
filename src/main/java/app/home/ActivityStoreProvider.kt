/*
 * Returns the hosting activity's ViewModelStore when kind is 0, and its default CreationExtras for
 * any other kind, so the fragment's view model shares the activity's scope; requireActivity throws
 * if invoked while the fragment is detached.
 */
package app.home

import kotlin.jvm.internal.Lambda

/**
 * kind: 0 = viewModelStore, 1 = defaultViewModelCreationExtras
 */
class ActivityStoreProvider(
    val fragment: HomeFragment,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
