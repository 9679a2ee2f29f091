/*
 * Supplies the hosting activity's ViewModelStore when mode is 0, and otherwise its default
 * ViewModel creation extras.
 */
package app.callbacks

class ActivityStoreProvider2(private val fragment: RealtimeSourceFragment, private val mode: Int) :
    kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
