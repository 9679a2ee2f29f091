/*
 * Observer whose mode decides how a LiveData value updates the SummaryFragment. Mode 0 stores a
 * Translation into the fragment's speechTextInfo. Mode 1 only calls refreshSummaryViews. Any other
 * mode stores the value as an Int summary type.
 */
package app.speechtext

import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.speechtext.Translation

class SpeechInfoObserver(val fragment: SummaryFragment, val mode: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val translation = value as Translation?
                fragment.speechTextInfo.translation = translation!!
                val selectedType = translation.selected_type
                val selectedLanguage = translation.selected_language
            }

            1 -> {
                val contents = value as List<*>?
                fragment.refreshSummaryViews()
                return
            }

            else -> {
                val summaryTypeChange = value as Int?
                fragment.speechTextInfo.summaryType = summaryTypeChange!!
            }
        }
    }
}
