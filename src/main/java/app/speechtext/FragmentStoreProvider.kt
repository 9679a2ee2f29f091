/*
 * Returns the host activity's view-model store for kind 0, otherwise its default creation extras;
 * requireActivity throws if the fragment is not attached.
 */
package app.speechtext

class FragmentStoreProvider(val fragment: SpeechTextPolishFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
