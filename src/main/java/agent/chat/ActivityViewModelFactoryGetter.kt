/*
 * Supplies the chat activity's default ViewModel factory when this object is invoked as a
 * function.
 */
package agent.chat

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class ActivityViewModelFactoryGetter(
    private val activity: ToolsChatDemoActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
