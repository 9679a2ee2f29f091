/*
 * A Function0 that returns the given activity's default ViewModel factory each time it is invoked.
 */
package ralmevex

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

internal class ViewModelFactoryProvider(
    private val activity: AIVideoActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
