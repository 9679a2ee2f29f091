/*
 * Handles either a search keyword (type 0) or a chosen summary template (any other type) for the
 * summary fragment. For a template, it resets progress and shows a merge tips dialog, which it
 * keeps as the fragment's progress dialog. It then schedules the fragment's resultCallback one
 * second later and starts a streamed answer that reports to DispatchCallback.
 */
package app.speechtext

import android.text.format.DateUtils
import app.api.SpeechAnswerStreamApi
import app.database.DispatchCallback
import app.dialog2.MergeTipsDialog2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import kotlin.jvm.internal.Ref

class SummaryResultCallback(private val fragment: SummaryFragment, private val type: Int) : Function1<Any?, Unit> {

	override fun invoke(p1: Any?) {
		when (type) {
			0 -> {
				val keyword = p1 as String?
				if (keyword.isNullOrEmpty()) {
					fragment.highlightSearch(keyword!!)
				} else if (fragment.viewModel.searchState.value ?: 0 == 0) {
					fragment.highlightSearch("")
					fragment.highlightSearch(keyword)
				}
			}
			else -> {
				val info = p1 as TemplateItem
				SummaryFragment.reportClick("generate_summary", info)
				// The holder starts empty and is handed to DispatchCallback, so every callback for
				// this stream shares the same reference.
				val sb = Ref.ObjectRef<String>()
				sb.element = ""
				fragment.generationProgress = 0
				val title = info.title + fragment.getString(R.string.home_ts_keyword_merging_create)
				val mergeDialog = androidx.core.os.bundleOf("tipsText" to title).let { bundle ->
					MergeTipsDialog2().apply {
						arguments = bundle
					}
				}
				fragment.progressDialog = mergeDialog
				mergeDialog.show(fragment.childFragmentManager, "MergeFragmentDialog")
				fragment.mainHandler.postDelayed(fragment.resultCallback, DateUtils.SECOND_IN_MILLIS)
				SpeechAnswerStreamApi.streamAnswer(
					fragment.speechTextInfo.taskId!!,
					info.id,
					1,
					DispatchCallback(fragment, sb, 11, info),
					fragment.streamCancelled
				)
			}
		}
	}
}
