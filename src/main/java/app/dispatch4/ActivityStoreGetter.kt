package app.dispatch4

import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity

// Kind 0 supplies the activity's ViewModelStore, any other kind its default creation extras
class ActivityStoreGetter(val activity: SubtitleRemoveActivity, val kind: Int) : () -> Any {
    /**
     * Codes 1 and unknown both return the creation extras.
     */
    override fun invoke(): Any =
        when(kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            else -> activity.defaultViewModelCreationExtras
        }
}
