/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading it
 * afresh on each invoke call.
 */
package app.observers

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity

class DefaultViewModelFactoryGetter(
    val activity: RealTimeSTTActivity,
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
