/*
 * Handles taps on the project page's title bar for one fixed action code. Codes 0 and 1 switch
 * tabs, 2 opens the search bar, 3 enters multi-select mode, and any other code closes search
 * through ProjectFragment.clearSearch. ProjectFragment registers codes 0 to 4, so code 4 takes the
 * last branch.
 */
package pager

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.databinding.FragmentProjectBinding

class ActionClickListener(
    private val fragment: ProjectFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.binding as FragmentProjectBinding
        when (action) {
            0 -> fragment.selectTab(0)
            1 -> fragment.selectTab(1)
            // Open the search bar
            2 -> {
                binding.rlTitleBar.visibility = View.VISIBLE
                binding.llTitleTabs.visibility = View.GONE
                binding.ivSearch.visibility = View.GONE
                binding.llSearchBar.visibility = View.VISIBLE
                binding.ivMulti.visibility = View.GONE
                binding.ivClear.visibility = View.VISIBLE
                // The field takes focus before the keyboard is requested, because showSoftInput
                // acts on the focused view.
                binding.etSearch.requestFocus()
                fragment.imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
            }
            // Enter multi-select mode
            3 -> {
                // The keyboard is hidden and focus cleared first, so an open search is closed when
                // the tab strip comes back. The clear button stays visible as the way out of the
                // mode.
                fragment.imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                binding.etSearch.clearFocus()
                binding.rlTitleBar.visibility = View.VISIBLE
                binding.llTitleTabs.visibility = View.VISIBLE
                binding.ivSearch.visibility = View.GONE
                binding.llSearchBar.visibility = View.GONE
                binding.ivMulti.visibility = View.GONE
                binding.ivClear.visibility = View.VISIBLE
                // Raises the activity-scoped expanded flag, which ProjectFragment observes and
                // which clearSearch lowers again.
                fragment.viewModel.setExpanded(true)
            }
            else -> fragment.clearSearch()
        }
    }
}
