/*
 * Returns the edit activity's default view-model provider factory each time it is invoked.
 */
package app.speechtext

import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity

class ActivityFactoryProvider2(val activity: STTContentEditActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
