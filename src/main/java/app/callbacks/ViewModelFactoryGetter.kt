/*
 * Supplies the activity's default ViewModel factory when invoked, reading it on every call instead
 * of holding a copy.
 */
package app.callbacks

import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity

class ViewModelFactoryGetter(
    private val activity: RealTimeSTTDetailActivity,
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
