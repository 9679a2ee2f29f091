/*
 * Supplies the host activity's ViewModelStore for selector 0, or its default CreationExtras for
 * any other selector, as a no-argument function; requireActivity throws if the fragment is not
 * attached when invoked.
 */
package youtube.summary

class FragmentViewModelOwnerProvider(private val fragment: YoutubeSourceFragment, private val data: Int) : () -> Any {
    // 0: the activity's ViewModelStore, otherwise its default CreationExtras
    override operator fun invoke(): Any {
        val defaultViewModelCreationExtras: Any
        when (data) {
            0 -> return this.fragment.requireActivity().viewModelStore
            else -> {

                defaultViewModelCreationExtras = this.fragment.requireActivity().defaultViewModelCreationExtras
            }
        }

        return defaultViewModelCreationExtras
    }
}
