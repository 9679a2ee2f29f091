/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, for view models
 * scoped to that activity.
 */
package youtube.summary

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(
    private val fragment: YoutubeHistoryFragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
