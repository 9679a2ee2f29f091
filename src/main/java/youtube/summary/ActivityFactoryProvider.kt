/*
 * Supplies the fragment's host activity's default view model factory whenever invoked.
 */
package youtube.summary

class ActivityFactoryProvider(
    private val fragment: YoutubeSummaryFragment,
    ) : Function0<Any?> {
    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelProviderFactory
}
