/*
 * Hosts a two-tab pager, holding a project history page and a cloud space page, under a title bar
 * that switches between tabs, a search bar and multi-select mode. Setup runs lazily on the first
 * onResume: it creates the input method manager, fills the pager adapter, and wires click, text,
 * key and view-model listeners, most of which call back into this fragment. Later resumes reload
 * the lists of whichever pages are attached instead. Search text flows through applyKeyword into
 * the lists of the visible tab. selectTab and clearSearch reset selection and title-bar state, and
 * onPause always closes search.
 */
package pager

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.callback.ActionDispatcher
import app.dialogs.ContentTextWatcher
import app.observers.ObserverAdapter
import app.exportfile.TabFragmentStateAdapter
import app.history.HistoryFragment2
import app.history.ListIndexHolder
import app.history.SearchKeyListener
import app.callbacks2.SpaceFragment
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentProjectBinding
import ui.main.UpdateLogViewModel

class ProjectFragment : BaseFragment<FragmentProjectBinding>() {
    /**
     * Scoped to the activity, so the expanded flag is shared with other fragments of the same
     * activity.
     */
    val viewModel: UpdateLogViewModel by activityViewModels()
    /**
     * Both pages are created once per fragment instance and kept in fields. The same objects go to
     * the pager adapter and are reached directly for search, reload and selection clearing.
     */
    private val projectFilters = HistoryFragment2()
    private val spaceFilters = SpaceFragment()

    /** The cloud space page shown in this fragment's second tab. */
    val spaceFragment: SpaceFragment get() = spaceFilters
    private lateinit var adapter: TabFragmentStateAdapter
    /**
     * Guards the one-time setup in onResume. requestTab also reads it to decide whether a tab
     * change must wait.
     */
    private var initialized = false
    /**
     * Holds a tab index asked for through requestTab before setup finished. It is consumed and
     * cleared at the end of onResume.
     */
    private var pendingTab: Int? = null
    /**
     * Set on the first onResume; clearSearch and ActionClickListener use it, so they must not run
     * earlier. onPause only follows onResume, so the clearSearch call there finds it set.
     */
    lateinit var imm: InputMethodManager
    /**
     * Last keyword pushed to the lists, starting empty. applyKeyword compares against it to skip
     * repeated values.
     */
    private var keyword: String = ""

    private val projectBinding: FragmentProjectBinding
        get() = binding as FragmentProjectBinding

    override fun initBinding(): FragmentProjectBinding {
        return FragmentProjectBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            adapter = TabFragmentStateAdapter(requireActivity()).apply {
                addFragment(projectFilters)
                addFragment(spaceFilters)
            }
            projectBinding.viewPager.adapter = adapter
            // Swiping is off, so pages change only through setCurrentItem in selectTab.
            projectBinding.viewPager.isUserInputEnabled = false
            projectBinding.viewPager.registerOnPageChangeCallback(PageChangeForwarder(this))

            // The pager starts on page 0, so the title styles are set to match the project tab.
            updateTabStyles(0)

            // Codes 0 to 4 map to the branches of ActionClickListener. Code 4 falls into its else
            // branch and closes search.
            projectBinding.llTabProject.setOnClickListener(ActionClickListener(this, 0))
            projectBinding.llTabSpace.setOnClickListener(ActionClickListener(this, 1))
            projectBinding.ivSearch.setOnClickListener(ActionClickListener(this, 2))
            projectBinding.ivMulti.setOnClickListener(ActionClickListener(this, 3))
            projectBinding.ivClear.setOnClickListener(ActionClickListener(this, 4))

            projectBinding.etSearch.addTextChangedListener(ContentTextWatcher(this, 7))
            projectBinding.etSearch.setOnKeyListener(SearchKeyListener(this, 1))

            // Observing with viewLifecycleOwner ties the observer to the current view's lifecycle.
            viewModel.expanded.observe(viewLifecycleOwner, ObserverAdapter(21, ActionDispatcher(this, 26)))

            initialized = true
        } else {
            // Reload from the first page, keeping at least as many items as are already loaded
            if (spaceFilters.isAdded) {
                // pageSize becomes the larger of 10 and the count already loaded, so one page-1
                // request brings back everything shown before. With 25 items loaded pageSize
                // becomes 25; with 4 it stays 10.
                spaceFilters.videoAdapterHolder.apply {
                    this.pageNo = 1
                    if (items.size <= 10) {
                        pageSize = 10
                    } else {
                        pageSize = items.size
                    }
                    loadData()
                }
                spaceFilters.audioAdapterHolder.apply {
                    this.pageNo = 1
                    if (items.size <= 10) {
                       pageSize = 10
                    } else {
                        pageSize = items.size
                    }
                    loadData()
                }
                // The document holder uses page and videoList where the other two use pageNo and
                // items, but follows the same rule.
                spaceFilters.docAdapterHolder.apply {
                    this.page = 1
                    if (videoList.size <= 10) {
                        pageSize = 10
                    } else {
                        pageSize = videoList.size
                    }
                    loadData()
                }
            }
            // isAdded skips pages that are not attached yet.
            if (projectFilters.isAdded) {
                projectFilters.reloadData()
            }
        }
        // Apply a tab requested before the view was ready
        pendingTab?.let {
            // Cleared before selectTab runs, so the request is applied only once.
            pendingTab = null
            selectTab(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the fragment always closes search, clears the keyword and ends multi-select
        // mode.
        clearSearch()
    }

    fun clearSearch() {
        // Empties the field and hides the keyboard, then restores the default title bar: tabs,
        // search and multi-select buttons shown, clear button gone.
        projectBinding.etSearch.setText("")
        imm.hideSoftInputFromWindow(projectBinding.etSearch.windowToken, 0)
        projectBinding.llSearchBar.visibility = View.GONE
        projectBinding.rlTitleBar.visibility = View.VISIBLE
        projectBinding.llTitleTabs.visibility = View.VISIBLE
        projectBinding.ivSearch.visibility = View.VISIBLE
        projectBinding.ivMulti.visibility = View.VISIBLE
        projectBinding.ivClear.visibility = View.GONE
        // Clears the lists' filter. This does nothing if the keyword was already empty.
        applyKeyword("")
        // The flag is lowered only when it is true, so nothing is posted when it is already false
        // or unset.
        if (viewModel.expanded.value == true) {
            viewModel.setExpanded(false)
        }
    }

    /**
     * Multi-select mode can also end from the lists' own bars, which only clear the shared flag;
     * the title bar then gets its search and multi-select buttons back, unless the search bar is
     * open (app.callback.ActionDispatcher kind 26, when the shared flag turns false).
     */
    fun onDeactivated() {
        // With the search bar open, the title bar stays as search left it, with the tabs and
        // buttons hidden.
        if (projectBinding.llSearchBar.visibility == View.VISIBLE) return
        projectBinding.llTitleTabs.visibility = View.VISIBLE
        projectBinding.ivSearch.visibility = View.VISIBLE
        projectBinding.ivMulti.visibility = View.VISIBLE
        projectBinding.ivClear.visibility = View.GONE
    }

    fun applyKeyword(newKeyword: String) {
        // Repeated values are ignored, so an unchanged keyword does not filter the lists again.
        if (newKeyword == keyword) return
        keyword = newKeyword

        // Only the visible tab's lists are filtered, and the keyword is also stored in that page's
        // searchKeyword field.
        val currentItem = projectBinding.viewPager.currentItem
        if (currentItem == PROJECT_TAB) {
            projectFilters.searchKeyword = keyword
            projectFilters.videoTaskHistoryFragment.search(keyword)
            // The textVideoFragment and quaveRioFragment lists are searched only when the matching
            // ListIndexHolder value is 0 or more. The subtitle list is searched only when
            // isOverseas is set.
            if (ListIndexHolder.statusPause >= 0) {
                projectFilters.textVideoFragment.search(keyword)
            }
            if (ListIndexHolder.statusResume >= 0) {
                projectFilters.quaveRioFragment.search(keyword)
            }
            projectFilters.textSpeechFragment.search(keyword)
            projectFilters.youtubeFragment.search(keyword)
            projectFilters.realtimeFragment.search(keyword)
            projectFilters.vtFragment.search(keyword)
            if (projectFilters.isOverseas) {
                projectFilters.subtitleFragment.search(keyword)
            }
            projectFilters.historyListFragment.search(keyword)

        } else {
            spaceFilters.searchKeyword = keyword
            spaceFilters.videoAdapterHolder.search(keyword)
            spaceFilters.audioAdapterHolder.search(keyword)
            spaceFilters.docAdapterHolder.search(keyword)
        }
    }

    fun selectTab(tabIndex: Int) {
        // The page switches without animation and only when it differs. The rest always runs, so
        // tapping the current tab still clears every selection in both pages and hides both
        // multi-select dialogs.
        if (projectBinding.viewPager.currentItem != tabIndex) {
            projectBinding.viewPager.setCurrentItem(tabIndex, false)
        }
        spaceFilters.videoAdapterHolder.adapter?.clearSelection()
        spaceFilters.docAdapterHolder.adapter?.clearSelection()
        spaceFilters.audioAdapterHolder.adapter?.clearSelection()
        spaceFilters.setMultiSelectDialogVisible(false)
        // Each adapter may still be null if its list has not been built, so clearing goes through
        // ?.let. notifyDataSetChanged redraws the rows without their checked state.
        projectFilters.videoTaskHistoryFragment.adapter?.let { adapter ->
            adapter.selectedItems.clear()
            adapter.notifyDataSetChanged()
        }
        projectFilters.textVideoFragment.adapter?.let {
            it.selectedTaskIds.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.quaveRioFragment.adapter?.let {
            it.selectedTaskIds.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.textSpeechFragment.adapter?.let {
            it.selectedItems.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.youtubeFragment.adapter?.let {
            it.selected.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.realtimeFragment.adapter?.let {
            it.selected.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.vtFragment.adapter?.let {
            it.selected.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.subtitleFragment.adapter?.let {
            // This adapter's selection set is itself nullable.
            it.selectedItems?.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.historyListFragment.adapter?.let {
            it.selectedItems.clear()
            it.notifyDataSetChanged()
        }
        projectFilters.showMultiHistoryDialog(false)
    }



    fun updateTabStyles(selectedIndex: Int) {
        // Any index other than PROJECT_TAB styles the space tab as selected. The selected title
        // gets 18sp bold white text and a visible indicator. The other gets 16sp, normal weight,
        // white_60 and an INVISIBLE indicator, which keeps its space in the layout.
        val isProject = selectedIndex == PROJECT_TAB
        projectBinding.tvProjectTitle.textSize = if (isProject) 18f else 16f
        projectBinding.tvProjectTitle.setTypeface(null, if (isProject) Typeface.BOLD else Typeface.NORMAL)
        projectBinding.tvProjectTitle.setTextColor(if (isProject) resources.getColor(R.color.white, null) else resources.getColor(R.color.white_60, null))
        projectBinding.viewProjectIndicator.visibility = if (isProject) View.VISIBLE else View.INVISIBLE

        projectBinding.tvSpaceTitle.textSize = if (isProject) 16f else 18f
        projectBinding.tvSpaceTitle.setTypeface(null, if (isProject) Typeface.NORMAL else Typeface.BOLD)
        projectBinding.tvSpaceTitle.setTextColor(if (isProject) resources.getColor(R.color.white_60, null) else resources.getColor(R.color.white, null))
        projectBinding.viewSpaceIndicator.visibility = if (isProject) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Side and bottom insets become padding on the root, while the top padding stays 0.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        projectBinding.root.setPadding(
            insets.left,
            0,
            insets.right,
            insets.bottom
        )
    }

    /**
     * For outside callers: before the first setup, or while there is no view, the index is kept in
     * pendingTab and applied at the end of the next onResume. A later request overwrites an
     * earlier pending one.
     */
    fun requestTab(tabIndex: Int) {
        if (!initialized || view == null) {
            pendingTab = tabIndex
            return
        }
        selectTab(tabIndex)
    }

    companion object {
        /**
         * Pager position of the project history page. Position 1 is the space page, following the
         * order in which they were added to the adapter.
         */
        private const val PROJECT_TAB = 0
    }
}
