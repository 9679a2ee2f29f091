/*
 * Supplies the hosting activity's default ViewModel factory to the dialog each time it is invoked.
 */
package app.dialog4

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(val dialog: VideoSubLanguageDialog) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return dialog.requireActivity().defaultViewModelProviderFactory
    }
}
