/*
 * Supplies the default ViewModel factory of the activity that hosts the given fragment;
 * requireActivity throws if that fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryGetter(private val fragment: SpeechTextHistoryFragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
