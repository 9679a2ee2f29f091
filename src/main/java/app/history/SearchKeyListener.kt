/*
 * Key listener for a fragment's search box whose behavior depends on pattern. Pattern 0 never
 * consumes a key. Pattern 1 treats Enter on a ProjectFragment as applying the typed keyword and
 * Back as clearing the search. Any other pattern makes Enter on a SpaceFragment run one keyword
 * search across its list, folder and file view models.
 */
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
        when (pattern) {
            0 -> {
                // Not constructed by any app file; body kept in SearchKeyListenerUnusedKinds.kt.
                return false
            }

            1 -> {
                // Only key-down events are handled, so the matching key-up is not consumed and
                // each press acts once.
                if (event.action != KeyEvent.ACTION_DOWN) return false
                val f = fragment as ProjectFragment
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        val text = f.binding.etSearch.text.toString()
                        f.imm.hideSoftInputFromWindow(f.binding.etSearch.windowToken, 0)
                        f.applyKeyword(text)
                        return true
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        f.clearSearch()
                        return true
                    }
                }
                return false
            }

            else -> {
                // The keyword is stored on the fragment before the three searches, so all of them
                // use the same text.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    val f = fragment as SpaceFragment
                    SpaceFragment.reportClick("Search")
                    f.searchKeyword = f.binding.etSearch.text.toString()
                    f.inputMethodManager?.hideSoftInputFromWindow(f.binding.etSearch.windowToken, 0)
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
