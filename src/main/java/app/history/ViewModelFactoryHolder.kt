package app.history

/**
 * Returns the hosting activity's default view model factory; requireActivity throws if the
 * fragment is not attached.
 */
class ViewModelFactoryHolder(
    private val fragment: SubtitleRemoveHistoryFragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
