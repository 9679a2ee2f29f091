/*
 * Lazily supplies the hosting activity's default ViewModel factory to a SpeakerChooseDialog, so it
 * must only be invoked once the dialog is attached.
 */
package app.agent

import androidx.lifecycle.ViewModelProvider

/** 为 `activityViewModels()` 提供 Activity 的默认 ViewModel 工厂。 */
internal class ActivityViewModelFactorySupplier(
    private val fragment: SpeakerChooseDialog,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
