/*
 * Supplies the hosting activity's default ViewModel factory to the fragment; requireActivity
 * throws if the fragment is detached.
 */
package app.speechtext

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(val fragment: MultiSpeakerEditFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
