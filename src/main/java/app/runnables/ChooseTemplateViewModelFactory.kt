/*
 * Hands back the activity's default ViewModel factory each time it is invoked, so this page's
 * ViewModels come from that factory.
 */
package app.runnables

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

class ChooseTemplateViewModelFactory(
    private val activity: STChooseTemplatePageActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
