// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of com.google.android.material.search.h.onTouch moved verbatim. No file in the tree
// constructs this touch listener with kind 0 (material's SearchView), kind 1 (material's text-field
// end-icon helper j_2) or any kind above 10 (the else branch); app callers build kinds 2, 3, 6, 7, 8
// and 9. Each is left in h.kt as a pointer branch that returns false (the event is not consumed).
// Imports removed with these branches:
//   import android.os.SystemClock
//   import com.google.android.material.textfield.j_2
//   import ui.speechnote.NoteDialog
package com.google.android.material.search

// --- from line 34 (kind 0) ---
            0 -> {
                val searchView = b as SearchView
                if (searchView.h()) {
                    searchView.f()
                }
                return false
            }
// --- from line 41 (kind 1) ---
            1 -> {
                val textFieldHelper = b as j_2
                if (event.action == 1) {
                    // Only a tap outside the first 300 ms after the last one resets the flag.
                    val elapsed = SystemClock.uptimeMillis() - textFieldHelper.o
                    // A negative gap can only come from a stored time ahead of the clock, so it is
                    // treated like a long gap and also clears the flag.
                    if (elapsed < 0L || elapsed > 300L) {
                        textFieldHelper.m_3 = false
                    }
                    textFieldHelper.u()
                    // The flag is set again after u() runs, so u() sees it cleared only on a tap
                    // more than 300 ms after the previous one.
                    textFieldHelper.m_3 = true
                    textFieldHelper.o = SystemClock.uptimeMillis()
                }
                return false
            }
// --- from line 167 (kind else) ---
            else -> {
                NoteDialog.handleTouch(b as NoteDialog, event)
                return false
            }
