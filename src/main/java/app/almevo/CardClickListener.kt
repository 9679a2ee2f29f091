package app.almevo

import android.view.View
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding

/**
 * Click handler for the share-card pager of [AlmeVoFragment]; action 1 dismisses the swipe guide
 * overlay shown on the first multi-card load of the day.
 */
class CardClickListener(private val fragment: AlmeVoFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other action value does nothing.
        when (action) {
            // GONE also frees the overlay's layout space and stops it from taking touches.
            1 -> (fragment.binding as FragmentNewWebviewCardBinding).layoutSwipeGuide.visibility = View.GONE
        }
    }
}
