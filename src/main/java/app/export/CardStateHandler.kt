/*
 * Maps card-task data onto the card page's views, with actionType picking one of two behaviours.
 * Action 0 takes a task detail, rebuilds the fragment's image list, and shows either the image
 * pager or, when no URL came back, the retry layout. Any other action takes a status code, sets
 * the save, share and retry buttons from it, and switches between the waiting, failure and
 * unchanged layouts. Entering the waiting state restarts the typewriter export job.
 */
package app.export

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskDetail
import app.adapter.ImageCardAdapter
import app.util.ToastUtils
import kotlinx.coroutines.launch
import ui.main.MultiCaseFunction3
import ui.main.UiTaskRunnable

/**
 * Works as a one-argument callback that returns Unit on every path.
 */
class CardStateHandler(private val fragment: WebviewCardFragment, private val actionType: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (actionType) {
            0 -> {
                p as STTCardTaskDetail
                // Both lists are cleared first, so a repeated detail replaces the earlier pages
                // instead of adding to them.
                fragment.items.clear()
                fragment.cache.clear()
                // The portrait URL goes first, so with both URLs set the pager shows the portrait
                // at page 0 and the other at page 1. Empty strings are skipped.
                if (p.portrait_url.isNotEmpty()) {
                    fragment.items.add(p.portrait_url)
                }
                if (p.url.isNotEmpty()) {
                    fragment.items.add(p.url)
                }
                val b = fragment.binding as FragmentNewWebviewCardBinding
                // When neither URL is present, any running export is stopped and the retry layout
                // replaces the waiting one.
                if (fragment.items.isEmpty()) {
                    fragment.cancelExport()
                    b.layoutWaiting.root.visibility = View.GONE
                    b.layoutFailRetry.root.visibility = View.VISIBLE
                    b.ivFullscreen.visibility = View.GONE
                } else {
                    // Only URL strings are ever added to items.
                    @Suppress("UNCHECKED_CAST")
                    val mAdapter = ImageCardAdapter(fragment.items as ArrayList<String>, MultiCaseFunction3(1, fragment, fragment.items))

                    b.viewPagerCard.offscreenPageLimit = 1
                    b.viewPagerCard.adapter = mAdapter

                    // The dot indicator is attached only for two or more pages, so a single image
                    // gets no dots.
                    if (fragment.items.size > 1) {
                        b.dotIndicator.setUnselectedColor(Color.parseColor("#99000000"))
                        b.dotIndicator.attachToViewPager(b.viewPagerCard)
                    }
                }
                return Unit
            }
            else -> {
                p as Int?
                val b = fragment.binding as FragmentNewWebviewCardBinding
                val vm = fragment.getViewModel()
                val status = p
                // Save and share work only on success, and retry works for any status except
                // waiting. Disabled buttons are dimmed to alpha 0.5.
                b.llSave.isEnabled = status == vm.successCode
                b.llShare.isEnabled = status == vm.successCode
                b.llRetry.isEnabled = status != vm.waitingCode
                b.llSave.alpha = if (status == vm.successCode) 1f else 0.5f
                b.llShare.alpha = if (status == vm.successCode) 1f else 0.5f
                b.llRetry.alpha = if (status == vm.waitingCode) 0.5f else 1f
                // A status that matches none of the four codes changes only the button states
                // above.
                when (status) {
                    vm.waitingCode -> {
                        b.layoutWaiting.root.visibility = View.VISIBLE
                        b.layoutFailRetry.root.visibility = View.GONE
                        b.ivFullscreen.visibility = View.GONE
                        b.layoutWaiting.etWaiting.post(UiTaskRunnable(fragment, 1))
                        // The earlier export job is stopped before the field is cleared. exportJob
                        // then points to a new typewriter job, which is fed the card template one
                        // line at a time.
                        fragment.cancelExport()
                        b.layoutWaiting.etWaiting.setText("")
                        fragment.exportJob = fragment.lifecycleScope.launch {
                            typewriter(fragment.cardHtmlTemplate.split("\n"), fragment, this)
                        }
                    }
                    vm.successCode -> {
                        // Nothing to change on success
                    }
                    vm.pendingCode -> {
                        fragment.cancelExport()
                        b.layoutWaiting.root.visibility = View.GONE
                        b.layoutFailRetry.root.visibility = View.VISIBLE
                        // Unlike the timeout case, the pending case also drops the pager adapter
                        // and hides the dots.
                        b.viewPagerCard.adapter = null
                        b.dotIndicator.visibility = View.GONE
                        b.ivFullscreen.visibility = View.GONE
                    }
                    vm.timeoutCode -> {
                        fragment.cancelExport()
                        b.layoutWaiting.root.visibility = View.GONE
                        b.layoutFailRetry.root.visibility = View.VISIBLE
                        b.ivFullscreen.visibility = View.GONE
                        ToastUtils.showStringResource(fragment.requireContext(), R.string.toast_network_erro, false)
                    }
                }
            }
        }
        return Unit
    }
}
