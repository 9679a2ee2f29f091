/*
 * Drives the summary view while streamed text arrives and after it ends, with the behaviour chosen
 * by type. Type 0 drains pendingTasks into DeferredTask runs on the UI thread, then posts type 1.
 * Because type 0 sleeps in a loop, it must not run on the UI thread. Type 1 makes the text
 * read-only, saves the final text and shows the tips, then schedules type 2 to scroll down. Type 3
 * clears isAlive and restores the finished layout; any other type ends the first layout.
 */
package app.speechtext

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import app.runnables.DeferredTask
import com.pelnemex.common.business.api.AppConfig
import com.blankj.utilcode.util.ThreadUtils as m_2
import com.melvovan.reccloud.R

class SummaryUiUpdater(private val fragment: SummaryFragment, private val type: Int) : Runnable {

	override fun run() {
		when (type) {
			0 -> {
				// Hands queued characters to the UI thread, at most one every 10 ms
				val queue = fragment.pendingTasks
				// The loop waits on an empty queue until isEditable turns true or the fragment
				// stops being alive.
				while (fragment.isAlive && (queue.isNotEmpty() || !fragment.isEditable)) {
					val currentTime = System.currentTimeMillis()
					// For example, with startTime 1000 and the current time 1005, the gap of 5 ms
					// is under 10, so the loop sleeps instead of polling.
					if (queue.isEmpty() || currentTime - fragment.startTime < 10) {
						Thread.sleep(10)
					} else {
						fragment.startTime = System.currentTimeMillis()
						val c = queue.poll()
						m_2.runOnUiThread(DeferredTask(6, c, fragment))
					}
				}
				m_2.runOnUiThread(SummaryUiUpdater(fragment, 1))
			}
			1 -> {
				fragment.binding.edContent.clearFocus()
				fragment.isEditable = true
				fragment.viewModel.editable.setValue(fragment.isEditable)
				// Without a key listener, the field no longer accepts typed input.
				fragment.binding.edContent.keyListener = null
				val s = fragment.binding.edContent.text.toString()
				// Empty output is replaced by the short-content tip, and in that case the summary
				// list is not updated.
				if (TextUtils.isEmpty(s)) {
					fragment.binding.edContent.setText(fragment.getString(R.string.rec_short_content_tips).toString())
				} else {
					val list = fragment.viewModel.summaryContents.value
					// Only the first summary entry receives the final text; an empty list has none.
					list?.firstOrNull()?.content = s
					fragment.viewModel.summaryContents.postValue(list)
				}
				fragment.binding.llAiTips.isVisible = AppConfig.distribution().isMainland
				fragment.binding.llTips.isVisible = true
				fragment.binding.scrollView.postDelayed(SummaryUiUpdater(fragment, 2), 500)
			}
			2 -> {
				fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
				fragment.binding.scrollView.scrollBy(0, 500)
			}
			3 -> {
				val list = fragment.viewModel.summaryContents.value
				fragment.viewModel.summaryContents.postValue(list)
				// Clearing isAlive makes a running type 0 loop exit at its next check.
				fragment.isAlive = false
				fragment.viewModel.editable.setValue(fragment.isEditable)
				fragment.binding.llWrite.isVisible = true
				fragment.binding.llTips.isVisible = true
				fragment.binding.llAiTips.isVisible = AppConfig.distribution().isMainland
				fragment.binding.llProgress.isVisible = false
			}
			else -> {
				fragment.isFirstLayout = false
				fragment.binding.llProgress.isVisible = false
				fragment.binding.llWrite.isVisible = true
			}
		}
	}
}
