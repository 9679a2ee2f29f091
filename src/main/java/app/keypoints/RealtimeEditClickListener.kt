/*
 * Handles the clicks of the realtime detail editor, with one behavior for each type code. Codes 0
 * and 1 both write the summary and edit pages into the detail and ask the view model to save it
 * for the current tab. Code 2 opens the find-and-replace bar, and 3 closes and resets it. Any
 * other code runs a case-sensitive find and replace over the current tab's text in the view
 * model's detail and posts the changed detail back.
 */
package app.keypoints

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity

class RealtimeEditClickListener(
    private val activity: RealtimeSttDetailEditActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.apply {
                exitRequested = true
                showProcessDialog()
                // Both pages write their pending edits into the detail before saveData runs, so
                // the save includes text that is typed but not yet stored.
                summaryPage?.saveEditedContent()
                editPage?.saveEditedContent()
                viewModel.saveData(startIndex)
            }

            1 -> activity.apply {
                exitRequested = true
                showProcessDialog()
                summaryPage?.saveEditedContent()
                editPage?.saveEditedContent()
                viewModel.saveData(startIndex)
            }

            2 -> activity.apply {
                // Nothing happens if the bar is already open; while the bar is open, editing of
                // the content is turned off through editEnabled.
                if (binding.llReplaceText.isVisible.not()) {
                    viewModel.editEnabled.value = false
                    binding.llReplaceText.visibility = View.VISIBLE
                    // Focus and the keyboard are requested 300 ms later, not at once, after the
                    // bar has been made visible.
                    binding.etSearch.postDelayed({
                        binding.etSearch.requestFocus()
                        KeyPointAdapter.focusAndShowKeyboard(binding.etSearch)
                    }, 300)
                }
            }

            3 -> activity.apply {
                // Closing reverses each step of opening: the bar is hidden, editing is turned back
                // on, and both fields and the highlight are cleared.
                binding.llReplaceText.visibility = View.GONE
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
                viewModel.editEnabled.value = true
                binding.etSearch.setText("")
                binding.etReplace.setText("")
                viewModel.highlightText.value = ""
            }

            else -> activity.apply {
                // Both texts must be read here, before the fields are cleared further down;
                // reading them after that would give empty strings.
                val originText = binding.etSearch.getText().toString()
                val newText = binding.etReplace.getText().toString()
                // The summary page's unsaved text goes into the detail first, so the search and
                // the replace below see what the page shows.
                summaryPage?.saveEditedContent()
                // Only replace when the current tab actually contains the search text
                val current =
                    if (TextUtils.isEmpty(originText)) null else viewModel.detailLiveData.value
                // An empty search text makes current null, so an empty search is reported as not
                // found. The contains calls pass ignoreCase false, so matching is case-sensitive,
                // the same as the replace calls below.
                val found = when {
                    current == null -> false
                    // On tab 1 key-point summaries (summaryType -1) are searched in their points,
                    // other types in summaryContent, matching the replace below.
                    startIndex == 1 -> if (current.summaryType == -1) current.keyPoints.any { point ->
                        point.topic.contains(originText, false) ||
                                point.points.any { it.contains(originText, false) }
                    } else current.summaryContent.contains(originText, false)

                    else -> current.originContents.any { content ->
                        content.content.any { it.rawText.contains(originText, false) }
                    }
                }
                // When nothing matches, the bar stays open with both fields kept, and only the
                // toast is shown.
                if (!found) {
                    ToastUtils.show(this, getString(R.string.ai_st_replace_empty), false)
                    return
                }
                binding.llReplaceText.visibility = View.GONE
                viewModel.editEnabled.value = true
                binding.etSearch.setText("")
                binding.etReplace.setText("")
                val detailLiveData = viewModel.detailLiveData
                val detail = detailLiveData.value
                if (detail != null) {
                    if (startIndex == 1) {
                        if (detail.summaryType == -1) {
                            for (point in detail.keyPoints) {
                                // replace swaps every occurrence, not just the first: with search
                                // "ab" and replacement "x", "abcab" becomes "xcx".
                                point.topic = point.topic.replace(originText, newText, false)
                                // The points of each key point are rebuilt into a new list and
                                // then assigned back.
                                val list = ArrayList<String>()
                                for (text in point.points) {
                                    list.add(text.replace(originText, newText, false))
                                }
                                point.points = list
                            }
                        } else {
                            detail.summaryContent = detail.summaryContent.replace(originText, newText, false)
                            // The page shows only the first detail, so the replaced text is put
                            // into it here; saveEditedContent reads it back on save.
                            summaryPage?.binding?.edContent?.setText(detail.summaryContent)
                        }
                    } else if (startIndex == 0) {
                        // On tab 0, each segment's rawText is changed in place inside the existing
                        // detail object.
                        for (content in detail.originContents) {
                            for (segment in content.content) {
                                segment.rawText = segment.rawText.replace(originText, newText, false)
                            }
                        }
                    }
                }
                Log.d("realtimeDetailLiveData", "value $detail")
                // postValue delivers the same object, now changed, to observers asynchronously on
                // the main thread.
                detailLiveData.postValue(detail!!)
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
                // highlightText is reset to empty, the same as when the bar is closed with code 3.
                viewModel.highlightText.value = ""
                ToastUtils.show(this, getString(R.string.ai_st_replace_success), false)
            }
        }
    }
}
