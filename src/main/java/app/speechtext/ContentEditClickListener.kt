/*
 * Routes clicks on the speech-to-text content editing screen to one of eight actions, chosen by
 * the kind given at construction. Kinds 0 and 6 switch the content pager to page 1 and page 0
 * without animation, and any kind not listed switches it to page 2. Kinds 1 and 2 submit the
 * edited content through the activity's view model. Kinds 3 to 5 open, close and apply the
 * find-and-replace panel. Every branch reads the binding, view model and dialog from the activity,
 * so the listener keeps no state besides the activity and kind.
 */
package app.speechtext

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.history.UiTaskRunnable
import app.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity

class ContentEditClickListener(
    private val activity: STTContentEditActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = activity
                (activity.binding as ActivitySttContentEditBinding).vpContent.setCurrentItem(
                    1,
                    false
                )
            }

            1 -> {
                val localActivity = activity
                localActivity.isEditing = true
                localActivity.trackCompleteClick()
                val processDialog = localActivity.processDialog
                // Skips showing when the dialog fragment is already added, for example on a quick
                // double tap, because showing an added fragment again throws.
                if (!processDialog.isAdded) {
                    processDialog.show(
                        localActivity.supportFragmentManager,
                        "process"
                    )
                }
                localActivity.viewModel.submitContentUpdate()
            }

            2 -> {
                val activity = activity
                // Unlike kind 1, no progress dialog is shown here, and the screen finishes right
                // after the update is started.
                activity.viewModel.submitContentUpdate()
                activity.trackCompleteClick()
                val dataIntent = Intent()
                // The view model's speechTextInfo is placed in the static field on
                // AudioRecordResultActivity before finish, so it stays reachable after this
                // activity is gone.
                AudioRecordResultActivity.speechTextInfo =
                    activity.viewModel.speechTextInfo
                // -1 is Activity.RESULT_OK. The intent carries no extras, so the result data
                // travels only through the static field.
                activity.setResult(-1, dataIntent)
                activity.finish()
            }

            3 -> {
                val activity = activity
                // The panel is opened only when it is hidden, so repeated taps do not post the
                // delayed task again.
                if ((activity.binding as ActivitySttContentEditBinding).llReplaceText.visibility != View.VISIBLE) {
                    // Content editing is switched off while the replace panel is open. Kind 4 and
                    // a successful replace-all turn it back on.
                    activity.viewModel.editable.value = false
                    (activity.binding as ActivitySttContentEditBinding).llReplaceText.visibility = View.VISIBLE
                    (activity.binding as ActivitySttContentEditBinding).etSearch.postDelayed(
                        UiTaskRunnable(activity, 27),
                        300L
                    )
                }
            }

            4 -> {
                // Closes the panel and undoes what kind 3 changed: the keyboard is hidden, editing
                // is turned back on, and both fields and the title text are emptied.
                val activity = activity
                (activity.binding as ActivitySttContentEditBinding).llReplaceText.visibility = View.GONE
                KeyboardUtils.hideSoftInput(activity)
                activity.viewModel.editable.value = true
                (activity.binding as ActivitySttContentEditBinding).etSearch.setText("")
                (activity.binding as ActivitySttContentEditBinding).etReplace.setText("")
                activity.viewModel.titleText.value = ""
            }

            5 -> {
                val activity = activity
                val searchString =
                    (activity.binding as ActivitySttContentEditBinding).etSearch.text.toString()
                val replaceString =
                    (activity.binding as ActivitySttContentEditBinding).etReplace.text.toString()
                val eventParameters = HashMap<String, String>()
                eventParameters["clickButton"] = "ReplaceAll"
                // This event is logged on every tap, whether or not anything is replaced.
                Analytics.logEvent(
                    "Click_TextExtractionResultPage",
                    eventParameters
                )
                val viewModel = activity.viewModel
                // Replace only when the search text occurs in at least one of the contents
                if (searchString.isNotEmpty()) {
                    // Each list with a hit marks its own selected flag on the view model. For
                    // example, a search found only in the summary sets summarySelected and leaves
                    // the other two flags as they were.
                    var hasPolishContent = false
                    viewModel.polishContents.value?.let { speechTextContents ->
                        for (speechTextContent in speechTextContents) {
                            if (speechTextContent.content?.any {
                                    it.text.contains(
                                        searchString
                                    )
                                } == true) {
                                viewModel.polishSelected = true
                                hasPolishContent = true
                            }
                        }
                    }
                    var hasOriginContent = false
                    viewModel.originContents.value?.let { speechTextContents ->
                        for (speechTextContent in speechTextContents) {
                            if (speechTextContent.content?.any {
                                    it.text.contains(
                                        searchString
                                    )
                                } == true) {
                                viewModel.originSelected = true
                                hasOriginContent = true
                            }
                        }
                    }
                    var hasSummaryContent = false
                    viewModel.summaryContents.value?.let { summaryContents ->
                        for (summaryContent in summaryContents) {
                            // Summaries are matched on their whole content string, while the
                            // polish and origin lists are matched sentence by sentence.
                            if (summaryContent.content.contains(searchString)) {
                                viewModel.summarySelected = true
                                hasSummaryContent = true
                            }
                        }
                    }
                    // One hit in any of the three lists is enough to close the panel and run the
                    // replace.
                    if (hasPolishContent || hasOriginContent || hasSummaryContent) {
                        (activity.binding as ActivitySttContentEditBinding).llReplaceText.visibility = View.GONE
                        activity.viewModel.editable.value = true
                        (activity.binding as ActivitySttContentEditBinding).etSearch.setText("")
                        (activity.binding as ActivitySttContentEditBinding).etReplace.setText("")
                        activity.viewModel.titleText.value = ""
                        // searchString and replaceString were read before the fields were emptied
                        // above, so clearing the fields does not change what gets replaced.
                        viewModel.replaceSearchString(searchString, replaceString)
                        KeyboardUtils.hideSoftInput(activity)
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.ai_st_replace_success),
                            false
                        )
                        // The return means the not-found toast below is reached only when nothing
                        // matched or the search was empty.
                        return
                    }
                }
                val string = activity.getString(R.string.ai_st_replace_empty)
                ToastUtils.showOnMainThread(
                    activity,
                    string,
                    false
                )
            }

            6 -> {
                val activity = activity
                (activity.binding as ActivitySttContentEditBinding).vpContent.setCurrentItem(
                    0,
                    false
                )
            }

            else -> {
                // Any kind above 6 lands here and shows page 2.
                val activity = activity
                (activity.binding as ActivitySttContentEditBinding).vpContent.setCurrentItem(
                    2,
                    false
                )
            }
        }
    }
}
