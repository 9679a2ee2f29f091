/*
 * Supplies the hosting activity's ViewModelStore (case 0) or its default ViewModel creation extras
 * (any other case) to a ScriptEditDialog, read each time it is invoked.
 */
package app.agent

import kotlin.jvm.internal.Lambda

class ActivityStoreProvider3(
    private val caseIndex: Int,
    private val fragment: ScriptEditDialog,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
                0 -> {
                    return fragment.requireActivity().viewModelStore
                }

                else -> {
                    return fragment.requireActivity().defaultViewModelCreationExtras
                }
            }
    }
}
