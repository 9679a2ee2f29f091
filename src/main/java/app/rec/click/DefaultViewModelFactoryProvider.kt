/*
 * Supplies the recording start activity's default ViewModelProvider.Factory each time this
 * function object is invoked.
 */
package app.rec.click

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

class DefaultViewModelFactoryProvider(private val activity: RecStartPageActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
