// onTextChanged branch 3 of app.subtitle.DispatchTextWatcher, moved here verbatim: it is the Material
// library's own SearchView clear-button watcher (obfuscated member SearchView.l), which R8 merged
// into the app watcher. No file of the app creates DispatchTextWatcher with kind 3, and the member is
// not public, so this file stays out of the build.
package app.subtitle

import android.view.View
import com.google.android.material.search.SearchView

            /**
             * s!! throws on null text. Any length above zero, spaces included, shows the clear
             * button.
             */
            3 -> {
                (target as SearchView).l.visibility = if (s!!.length > 0) View.VISIBLE else View.GONE
            }
