package youtube.summary

import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity

/**
 * Selects by kind which view-model dependency of the activity is handed out when invoked.
 */
class ActivityStoreProvider(
    private val activity: YoutubeSummaryActivity,
    private val kind: Int,
) : Function0<Any?> {
    // 0 supplies the activity's store, anything else its creation extras
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
