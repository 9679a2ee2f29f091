/*
 * Supplies activity-scoped ViewModel inputs for TranslateResultDialog. Kind 0 returns the
 * activity's ViewModelStore, and any other kind returns its default creation extras, so both need
 * the fragment attached.
 */
package app.stt

import kotlin.jvm.internal.Lambda

class ActivityStoreLambda(
    val fragment: TranslateResultDialog,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (fragment.requireActivity().viewModelStore)
            }
            else -> {
                return (fragment.requireActivity().defaultViewModelCreationExtras)
            }
        }
    }
}
