/*
 * Supplies the hosting activity's default ViewModel factory for TranslateResultDialog's shared
 * view model.
 */
package app.stt

import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda(
    val fragment: TranslateResultDialog
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return (fragment.requireActivity().defaultViewModelProviderFactory)
    }
}
