/*
 * Handles results for the scene-image recreation dialog. caseIndex decides what p1 is: 0 is a
 * confirm answer, 1 and 3 are request states, 2 is a task-creation response, and any other index
 * is a task result list. Case 2 either posts a new DispatchRunnable, stored in pollTask, to the
 * main handler, or masks prohibited words in the prompt. The result-list case calls cancelPoll and
 * then shows the new image or an error. A finished result stores the prompt, image URL and task id
 * in the dialog's statusText, errorText and initialPrompt, and case 0 later copies them into the
 * scene item before dismissing.
 */
package app.textvideo.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.textvideo.CallbackDispatcher
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseTextToImageResult
import com.zhy.http.okhttp.model.State
import app.common.RecCloudUtils
import app.dispatch3.DispatchRunnable
import app.upload.FileTaskUtils
import app.util.ToastUtils

/**
 * One instance serves one caseIndex. p1 must be the type that this index casts to, or the cast
 * throws ClassCastException.
 */
class RecreateSceneCallback(
    val dialog: RecreateScenesImgDialog,
    val caseIndex: Int,
) : (Any?) -> Any {

    /**
     * Always returns Unit; all the work is done as side effects on the dialog.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // A false answer does nothing, so the dialog stays open and the scene item is
                // untouched.
                val confirmed = p1 as Boolean
                if (confirmed) {
                    // These three dialog fields are the ones the finished-result branch fills in,
                    // so the scene item takes the new prompt, image URL and task id; state 1 is
                    // the same value a finished result item carries.
                    dialog.sceneItem?.prompt = dialog.statusText
                    dialog.sceneItem?.image_url = dialog.errorText
                    dialog.sceneItem?.task_id = dialog.initialPrompt
                    dialog.sceneItem?.state = 1
                    // promptWatcher runs only when both it and the scene item are non-null, and
                    // the dialog is dismissed either way.
                    dialog.sceneItem?.let { dialog.promptWatcher?.invoke(it) }
                    dialog.dismiss()
                }
            }

            1 -> {
                val state = p1 as State
                // Only errors are reported here; Loading and any other state are ignored.
                if (state is State.Error) {
                    val e = state
                    ToastUtils.showErrorCode(dialog.requireActivity(), e.status, e.httpResponseCode)
                }
            }

            2 -> {
                val response = p1 as ResponseTVTaskIdCommon
                // A null or empty prohibited-word list means the task was accepted and its id is
                // used.
                if (response.prohibited_words.isNullOrEmpty()) {
                    val taskId = response.task_id
                    dialog.imageUrl = taskId
                    // Any earlier runnable is cancelled before the new one is stored in pollTask
                    // and posted.
                    dialog.cancelPoll()
                    dialog.pollTask = DispatchRunnable(dialog, 19)
                    dialog.mainHandler.post(dialog.pollTask!!)
                } else {
                    dialog.showError(true)
                    // Non-null here, because this branch is reached only with a non-empty list.
                    val prohibitedWords = response.prohibited_words!!
                    dialog.sceneList = prohibitedWords
                    var text: String =
                        (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.text.toString()
                    // Mask each prohibited word with asterisks
                    for (word in prohibitedWords) {
                        // Matching ignores case, and each hit becomes as many asterisks as the
                        // word has characters: with words [bad], "a Bad cat" becomes "a *** cat".
                        text = text.replace(
                            word,
                            "*".repeat(word.length),
                            true
                        )
                    }
                    val spannableString = SpannableString(text)
                    var first = true
                    var index = -1
                    // Every asterisk gets a red span, including any the user typed. index ends
                    // just past the first run of asterisks: in "a *** cat" the run starts at 2 and
                    // index stops at 5.
                    for (i in 0 until text.length) {
                        if (text[i] == '*') {
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        dialog.requireContext(),
                                        R.color.space_del_red
                                    )
                                ),
                                i,
                                i + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            if (first) {
                                index = i
                                while (index < text.length && text[index] == '*') {
                                    index++
                                }
                                first = false
                            }
                        }
                    }
                    (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.setText(
                        spannableString
                    )
                    // index stays -1 only when the text has no asterisk, so focus and the cursor
                    // move only when something was masked.
                    if (index != -1) {
                        (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.requestFocus()
                        (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.setCursorVisible(
                            true
                        )
                        (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.setSelection(
                            index
                        )
                    }
                    dialog.setButtonsDisabled(false)
                }
            }

            3 -> {
                val state = p1 as State
                // Loading hides ivImg, disables prompt editing, and sets llMerge to half opacity
                // and disables it. The helper calls pass 0 and 8, the values of View.VISIBLE and
                // View.GONE.
                if (state is State.Loading) {
                    val llLoading = (dialog.binding as DialogRecreateScenesImgBinding).llLoading
                    (RecCloudUtils.setVisibilityAndGetBinding(llLoading, "llLoading", 0, dialog) as DialogRecreateScenesImgBinding)
                    val llError = (dialog.binding as DialogRecreateScenesImgBinding).llError
                    ((RecCloudUtils.setVisibilityAndGetBinding(
                        llError,
                        "llError",
                        8,
                        dialog
                    )) as DialogRecreateScenesImgBinding).ivImg.visibility = View.GONE
                    (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.isEnabled = false
                    val llMerge = (dialog.binding as DialogRecreateScenesImgBinding).llMerge
                    ((RecCloudUtils.setVisibilityAndGetBinding(
                        llMerge,
                        "llMerge",
                        0,
                        dialog
                    )) as DialogRecreateScenesImgBinding).llMerge.alpha = 0.5f
                    (dialog.binding as DialogRecreateScenesImgBinding).llMerge.isEnabled = false
                    (dialog.binding as DialogRecreateScenesImgBinding).llChange.visibility =
                        View.GONE
                } else if (state is State.Error) {
                    val e = state
                    // Status 19916 only calls showError with true and skips restoreUi, unlike
                    // every other error below.
                    if (e.status == 19916) {
                        dialog.showError(true)
                    } else {
                        // 19105 opens the credit prompt instead of the generic error-code toast.
                        if (e.status == 19105) {
                            dialog.showNotEnoughCredit()
                        } else {
                            ToastUtils.showErrorCode(
                                dialog.requireActivity(),
                                e.status,
                                e.httpResponseCode
                            )
                        }
                        val sceneItem =
                            dialog.sceneItem
                        if (sceneItem != null) {
                            // When the scene item already has an image URL, FileTaskUtils is
                            // called with a CallbackDispatcher of index 7, and the existing image
                            // is shown and loaded into ivImg again.
                            if (sceneItem.image_url.length > 0) {
                                val callback = CallbackDispatcher(
                                    dialog,
                                    7
                                )
                                FileTaskUtils.requestWithActivity(
                                    callback,
                                    dialog.requireActivity(),
                                    dialog
                                )
                                (dialog.binding as DialogRecreateScenesImgBinding).ivImg.visibility =
                                    View.VISIBLE
                                ((RecCloudUtils.setVisibilityAndGetBinding(
                                    (dialog.binding as DialogRecreateScenesImgBinding).llLoading,
                                    "llLoading",
                                    8,
                                    dialog
                                )) as DialogRecreateScenesImgBinding).llError.visibility =
                                    View.GONE
                                Glide.with(dialog.requireContext())
                                    .load(sceneItem.image_url)
                                    .into((dialog.binding as DialogRecreateScenesImgBinding).ivImg)
                            }
                        }
                        ((RecCloudUtils.setVisibilityAndGetBinding(
                            (dialog.binding as DialogRecreateScenesImgBinding).llMerge,
                            "llMerge",
                            0,
                            dialog
                        )) as DialogRecreateScenesImgBinding).llChange.visibility = View.GONE
                        // Runs for every error except 19916, whether or not an earlier image
                        // existed.
                        dialog.restoreUi()
                    }
                }
            }

            else -> {
                val result = p1 as ResponseTextToImageResult
                // An empty list changes nothing, and only the last item in the list is checked.
                if (result.list.isNotEmpty()) {
                    val item = result.list[result.list.size - 1]
                    // Done means state 1 with a non-empty URL. A state of 0 or more that is not
                    // done, such as 0 or state 1 with no URL, leaves the dialog unchanged.
                    if (item.state == 1 && item.image_url.length > 0) {
                        dialog.cancelPoll()
                        // These fields keep the prompt text, task id and image URL for case 0 to
                        // copy on confirm. The nested helper calls below pass 8 for llLoading,
                        // llError and llMerge and 0 for llChange and llPoint, then write
                        // dialog.price into tvNumber.
                        dialog.statusText =
                            (dialog.binding as DialogRecreateScenesImgBinding).etPrompt.text.toString()
                        dialog.initialPrompt = item.task_id
                        dialog.errorText = item.image_url;
                        (RecCloudUtils.setVisibilityAndGetBinding(
                            (RecCloudUtils.setVisibilityAndGetBinding(
                                (dialog.binding as DialogRecreateScenesImgBinding).llLoading,
                                "llLoading",
                                8,
                                dialog
                            ) as DialogRecreateScenesImgBinding).llError, "llError", 8, dialog
                        ) as DialogRecreateScenesImgBinding).ivImg.visibility = View.VISIBLE
                        (RecCloudUtils.setVisibilityAndGetBinding(
                            (RecCloudUtils.setVisibilityAndGetBinding(
                                (RecCloudUtils.setVisibilityAndGetBinding(
                                    (dialog.binding as DialogRecreateScenesImgBinding).llMerge,
                                    "llMerge",
                                    8,
                                    dialog
                                ) as DialogRecreateScenesImgBinding).llChange, "llChange", 0, dialog
                            ) as DialogRecreateScenesImgBinding).llPoint, "llPoint", 0, dialog
                        ) as DialogRecreateScenesImgBinding).tvNumber.text =
                            dialog.price.toString()
                        // Glide loads the new image into ivImg, which the chained call above made
                        // visible.
                        Glide.with(dialog.requireContext())
                            .load(item.image_url)
                            .into((dialog.binding as DialogRecreateScenesImgBinding).ivImg)
                        dialog.restoreUi()
                    } else if (item.state < 0) {
                        dialog.cancelPoll()
                        val isProhibited = item.state == -16

                        dialog.showError(isProhibited)
                    }
                }
            }
        }
        return Unit
    }
}
