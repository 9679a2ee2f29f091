// Kind 0 of app.history.SearchKeyListener (onKey), moved here verbatim. No file of the app
// constructs it (grep `SearchKeyListener(`: only 1 (pager/ProjectFragment) and 2
// (app/callbacks2/SpaceFragment) are); its fan-out of the search keyword to every history list is
// done by HistoryFragment2 itself. Imports below are those the moved body used. This file is not
// compiled and stays out of the build.
package app.history

import android.util.Log
import android.view.KeyEvent

// onKey, when (pattern)
            0 -> {
                // 66 is KEYCODE_ENTER; only the key-down is consumed, and the key-up falls through
                // with false.
                if (keyCode == 66 && event.action == KeyEvent.ACTION_DOWN) {
                    (fragment as HistoryFragment).apply {
                        // The field is read once, so every list below searches the same text.
                        searchKeyword = binding.etSearch.text.toString()
                        // Hides the keyboard after Enter is pressed.
                        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                        Log.d("searchSpeechTextList", "setOnKeyListener")
                        // The same fan-out as clearing in HistoryTabClickListener, but with the
                        // typed text; tabs with a negative index are skipped.
                        searchViewModel.setKeyword(searchKeyword)

                        // A negative tab index means the tab is absent, so its view model is not
                        // asked.
                        if (ListIndexHolder.speechTextTabIndex >= 0)
                            textSpeechViewModel.setSpeechTextListIndex(searchKeyword)
                        if (ListIndexHolder.videoTaskTabIndex >= 0)
                            videoTaskViewModel.search(searchKeyword)
                        batchViewModel.search(searchKeyword)
                        realtimeViewModel.search(searchKeyword)
                        vtViewModel.search(searchKeyword)
                        keywordListViewModel.search(searchKeyword)

                        // A null isOverseas counts as false, so the video-replica list is searched
                        // only when it is true.
                        if (isOverseas == true) {
                            quaveRioViewModel.search(searchKeyword)
                        }

                        taskViewModel.search(searchKeyword)
                    }

                    // Consuming the key-down keeps Enter from reaching the text field.
                    return true
                }
                return false
            }
