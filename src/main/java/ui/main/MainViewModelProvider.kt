/*
 * Returns one part of the activity's ViewModel setup, chosen by a kind fixed at construction.
 */
package ui.main

import com.melvovan.reccloud.ui.page.MainActivity
import kotlin.jvm.functions.Function0

class MainViewModelProvider(private val activity: MainActivity, private val kind: Int) : Function0<Any> {
    /**
     * Kinds 0, 2, 4, 6 and 8 give the ViewModelStore; every other kind, including 10 or -1, gives
     * the default creation extras.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.viewModelStore
            7 -> activity.defaultViewModelCreationExtras
            8 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
