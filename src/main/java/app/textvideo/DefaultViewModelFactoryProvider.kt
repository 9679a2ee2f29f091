/*
 * Supplies the given activity's default ViewModel factory each time it is invoked as a function.
 */
package app.textvideo

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

class DefaultViewModelFactoryProvider(
    private val activity: TextLongVideoScenesActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
