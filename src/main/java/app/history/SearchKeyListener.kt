package app.history

import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.melvovan.reccloud.base.BaseFragment
import pager.ProjectFragment
import app.callbacks2.SpaceFragment

class SearchKeyListener(
    private val fragment: BaseFragment<*>,
    private val pattern: Int
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // The pattern picks the fragment type: 0 is HistoryFragment, 1 is ProjectFragment, and any
        // other is SpaceFragment. A mismatched fragment throws ClassCastException on the cast.
        when (pattern) {
            0 -> {
                // 66 is KEYCODE_ENTER; only the key-down is consumed, and the key-up falls through
                // with false.
                if (keyCode == 66 && event.action == KeyEvent.ACTION_DOWN) {
                    (fragment as HistoryFragment).apply {
                        searchKeyword = binding.etSearch.text.toString()
                        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                        Log.d("searchSpeechTextList", "setOnKeyListener")
                        // The same fan-out as clearing in HistoryTabClickListener, but with the
                        // typed text; tabs with a negative index are skipped.
                        searchViewModel.setKeyword(searchKeyword)

                        if (ListIndexHolder.speechTextTabIndex >= 0)
                            textSpeechViewModel.setSpeechTextListIndex(searchKeyword)
                        if (ListIndexHolder.videoTaskTabIndex >= 0)
                            videoTaskViewModel.search(searchKeyword)
                        batchViewModel.search(searchKeyword)
                        realtimeViewModel.search(searchKeyword)
                        vtViewModel.search(searchKeyword)
                        keywordListViewModel.search(searchKeyword)

                        if (isOverseas == true) {
                            quaveRioViewModel.search(searchKeyword)
                        }

                        taskViewModel.search(searchKeyword)
                    }

                    return true
                }
                return false
            }

            1 -> {
                // Key-up events are never consumed here, for Enter or Back.
                if (event.action != KeyEvent.ACTION_DOWN) return false
                val f = fragment as ProjectFragment
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        val text = f.binding.etSearch.text.toString()
                        f.imm.hideSoftInputFromWindow(f.binding.etSearch.windowToken, 0)
                        f.applyKeyword(text)
                        return true
                    }
                    // Back is consumed, so it clears the search instead of reaching the default
                    // back handling.
                    KeyEvent.KEYCODE_BACK -> {
                        f.clearSearch()
                        return true
                    }
                }
                return false
            }

            else -> {
                if (keyCode == 66 && event.action == KeyEvent.ACTION_DOWN) {
                    val f = fragment as SpaceFragment
                    SpaceFragment.reportClickEvent("Search")
                    f.searchKeyword = f.binding.etSearch.text.toString()
                    f.imm.hideSoftInputFromWindow(f.binding.etSearch.windowToken, 0)
                    f.spaceListViewModel.search(f.searchKeyword)
                    f.spaceFolderViewModel.search(f.searchKeyword)
                    f.spaceFileViewModel.search(f.searchKeyword)
                    return true
                }
                return false
            }
        }
    }
}
