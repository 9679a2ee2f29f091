/*
 * Returns the given SubtitleRemoveActivity's default ViewModel factory each time this function
 * value is invoked.
 */
package app.dispatch4

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity

class ActivityFactoryGetter(val activity: SubtitleRemoveActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
