/*
 * Supplies the edit activity's default ViewModel factory each time it is invoked, as a function
 * that takes no argument.
 */
package app.keypoints

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity

class ViewModelFactoryProvider(private val activity: RealtimeSttDetailEditActivity) : Function0<Any?> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
