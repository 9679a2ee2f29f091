/*
 * Handles clicks for TsContentEditFragment, chosen by action: 0 closes the dialog and notifies
 * onCloseListener, 1 inserts the pause text at the cursor, 2 hides the popup, and 3 confirms the
 * text.
 */
package app.aidialog

import android.view.View
import app.analytics.Analytics
import app.util.ToastUtils
import com.melvovan.reccloud.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class TtsContentEditClickListener(
    private val host: TsContentEditFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                host.dismiss()
                host.onCloseListener?.invoke()
            }

            3 -> {
                val content = host.binding.etContentInput.text
                // Empty text only shows a toast and leaves the dialog open.
                if (content.isEmpty()) {
                    ToastUtils.showOnMainThread(host.requireContext(), host.getString(R.string.ts_mul_empty), false)
                } else {
                    host.dismiss()
                    // Reports the text and the new used total, which is usedLength plus the new
                    // length minus the default length. For example, 4500 + 350 − 200 = 4650.
                    host.onConfirmListener?.invoke(
                        host.binding.etContentInput.text.toString(), host.usedLength + host.binding.etContentInput.text.length - host.defaultContent.length
                    )
                }
            }

            1 -> {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val nowDate = format.format(Date())
                val textSp = host.textStore
                // On this path the popup shows at most once per date. InsertPauseRunnable writes
                // the same date key after its first-time show.
                val lastDay = textSp.getString2(host.insertPauseDateKey, "")
                if (nowDate != lastDay) {
                    host.showInsertPause()
                    textSp.putString(host.insertPauseDateKey, nowDate)
                }
                val logParams = HashMap<String, String>()
                logParams["clickButton"] = "InsertPause"
                Analytics.uploadLogRecord("Click_MutiTTSPage", logParams)
                val pauseText = host.getString(R.string.key_tts_insert_pause_str)
                val currentText = host.binding.etContentInput.text.toString()
                val cursorPosition = host.binding.etContentInput.selectionStart
                val newText = StringBuilder(currentText)
                newText.insert(cursorPosition, pauseText)
                host.binding.etContentInput.setText(newText.toString())
                val targetText = "1s"
                // Puts the cursor right after the first character of the first "1s" in the
                // inserted text. For example, cursor 10 and "1s" at index 3 give 14. With no
                // match, the cursor moves 6 past the insertion point.
                val index = pauseText.indexOf(targetText)
                val idx: Int
                if (index != -1) {
                    val characterIndex = index + 1
                    idx = cursorPosition + characterIndex
                } else {
                    idx = cursorPosition + 6
                }
                host.binding.etContentInput.setSelection(idx)
                host.binding.etContentInput.requestFocus()
            }

            2 -> {
                host.hideInsertPause()
                return
            }
        }
    }
}
