/*
 * Zero-argument function giving the default ViewModel provider factory of the SttExportDialog's
 * host activity.
 */
package app.exportfile

import kotlin.jvm.internal.Lambda

internal class ActivityViewModelFactoryGetter(private val fragment: SttExportDialog) :
    Lambda<Any>(0), () -> Any {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
