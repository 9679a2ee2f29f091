/*
 * Returns the default ViewModelProvider.Factory of the activity hosting the given dialog, read
 * again on every invoke call.
 */
package app.dispatch4

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class ActivityViewModelFactory(private val contextRef: SubtitleRemoveProgressDialog)
    : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory? {
        return this.contextRef.requireActivity().defaultViewModelProviderFactory
    }
}
