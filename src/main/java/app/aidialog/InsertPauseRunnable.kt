/*
 * Covers three delayed tasks of TsContentEditFragment, chosen by action: 0 hides the insert-pause
 * popup, 1 shows the soft keyboard for the content input, and any other code shows the popup only
 * if it has never been shown before.
 */
package app.aidialog

import android.view.inputmethod.InputMethodManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InsertPauseRunnable(
    private val host: TsContentEditFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                host.hideInsertPause()
            }

            1 -> {
                host.inputMethodManager?.showSoftInput(
                    host.binding.etContentInput,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }

            else -> {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val nowDate = format.format(Date())
                val textSp = host.textStore
                // The "OtherInfo" flag is set after the first show, so later runs skip it. The
                // date saved with it makes the click handler's once-a-day check skip that same
                // day.
                val hasShown = textSp.getBoolean2("OtherInfo", host.insertPauseKey, false)
                if (!hasShown) {
                    host.showInsertPause()
                    textSp.putBoolean("OtherInfo", host.insertPauseKey, true)
                    textSp.putString(host.insertPauseDateKey, nowDate)
                }
            }
        }
    }
}
