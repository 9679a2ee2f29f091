/*
 * Returns the host activity's default ViewModel factory for the given fragment as a zero-argument
 * function; it fails when the fragment is not attached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FragmentViewModelFactoryGetter(private val fragment: SpeechTextHistoryFragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
