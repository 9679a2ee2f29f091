package app.quavenia.ui

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Supplies the activity's default ViewModelProvider.Factory as a Function0, reading the property
 * on each invoke call.
 */
class DefaultViewModelFactoryGetter(private val activity: QuaveNiaEditMoreActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
