package youtube.summary

/**
 * Like the activity version, but reaches the host activity, so the fragment shares the activity's
 * view model.
 */
class FragmentActivityStoreProvider(
    private val fragment: YoutubeSummaryFragment,
    private val kind: Int,
) : Function0<Any?> {
    // 0 supplies the host activity's store, anything else its creation extras
    override fun invoke(): Any? = when (kind) {
        // requireActivity throws if the fragment is not attached, so this must run only while it
        // is attached.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
