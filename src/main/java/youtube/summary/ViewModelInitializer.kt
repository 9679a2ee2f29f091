/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, for use as a
 * factory-producing lambda.
 */
package youtube.summary

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity

class ViewModelInitializer(private val activity: YoutubeSummaryActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
