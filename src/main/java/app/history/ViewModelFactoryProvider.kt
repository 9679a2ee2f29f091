package app.history

/**
 * Supplies the activity's default view model factory, which is read through requireActivity on
 * each call.
 */
class ViewModelFactoryProvider(
    private val fragment: SubtitleRemoveHistoryFragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
