package app.quavenia.ui

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Supplies the activity's view model store (type 0) or its default creation extras.
 */
class ViewModelProviderArgsGetter(
    private val activity: QuaveNiaEditMoreActivity,
    private val winType: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any winType other than 0 returns the creation extras.
        return when (winType) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
