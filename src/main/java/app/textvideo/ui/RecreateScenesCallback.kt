/*
 * Handles the results for a RecreateScenesDialog that regenerates one video scene from an edited
 * prompt, with id choosing the payload: 0 a task-id response, 1 the request State, 2 a task
 * result, 3 a replace Boolean, and any other id a State whose errors are toasted. A submitted
 * prompt either comes back with prohibited words to mask, or yields a task id that a posted
 * DispatchRunnable follows. A finished result is staged in the dialog's draft fields and
 * previewed, and only a true on id 3 copies those drafts into videoScene and returns it through
 * the dialog's callback.
 */
package app.textvideo.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import app.textvideo.ListenerAdapter
import app.dispatch3.DispatchRunnable
import app.upload.FileTaskUtils
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoToVideoResultData
import com.zhy.http.okhttp.model.State

class RecreateScenesCallback(private val dialog: RecreateScenesDialog, private val id: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val responseJson = p1 as ResponseTVTaskIdCommon
                // Each prohibited word is replaced case-insensitively by as many stars as it has
                // characters, so the prompt keeps its length; for example "a bad cat" with the
                // word "bad" becomes "a *** cat".
                if (!responseJson.prohibited_words.isNullOrEmpty()) {
                    dialog.showError(true)
                    dialog.scenes = responseJson.prohibited_words ?: ArrayList()
                    val prompt = dialog.binding.etPrompt.text.toString()
                    val newPrompt = dialog.scenes.fold(prompt) { acc, word ->
                        acc.replace(word, "*".repeat(word.length), true)
                    }
                    with(SpannableString(newPrompt)) {
                        var firstStarIndex = -1
                        val newPromptLength = newPrompt.length
                        // Every star is coloured red, including any star the user typed.
                        // firstStarIndex stops at the first star and is then moved past its whole
                        // run, so in "a *** cat" it goes from 2 to 5 and the cursor lands just
                        // after the first masked word.
                        for (id in 0 until newPromptLength) {
                            if (newPrompt[id] == '*') {
                                setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(dialog.requireContext(), R.color.space_del_red)),
                                    id,
                                    id + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                if (firstStarIndex == -1) {
                                    firstStarIndex = id
                                    while (firstStarIndex < newPrompt.length && newPrompt[firstStarIndex] == '*') firstStarIndex++
                                }
                            }
                        }
                        dialog.binding.etPrompt.setText(this)
                        if (firstStarIndex != -1) {
                            dialog.binding.etPrompt.run {
                                requestFocus()
                                isCursorVisible = true
                                setSelection(firstStarIndex)
                            }
                        }
                        // Actions are re-enabled so the user can edit the masked prompt and submit
                        // it again.
                        dialog.setActionsEnabled(true)
                    }
                } else {
                    // The task id is stored, and cancelPendingTask runs before pendingTask is
                    // replaced by a new DispatchRunnable that is posted to the dialog's handler.
                    dialog.pendingTaskId = responseJson.task_id
                    dialog.cancelPendingTask()
                    dialog.pendingTask = DispatchRunnable(dialog, 20)
                    dialog.handler.post(dialog.pendingTask!!)
                }
            }
            1 -> {
                val status = p1 as State
                when (status) {
                    is State.Loading -> {
                        dialog.binding.llLoading.isVisible = true
                        dialog.binding.llError.isGone = true
                        dialog.binding.styledPlayerView.isGone = true
                        dialog.binding.ivVideoCover.isGone = true
                        dialog.binding.llPoint.isGone = true
                        dialog.binding.tvPlay.isGone = true
                        dialog.binding.etPrompt.isEnabled = false
                        dialog.binding.llMerge.isVisible = true
                        dialog.binding.llMerge.alpha = 0.5f
                        dialog.binding.llMerge.isEnabled = false
                        dialog.binding.llChange.isGone = true
                    }
                    is State.Error -> {
                        // Status 19916 only switches to the error view. Every other error also
                        // replays the previous scene video when it has a URL, brings back the
                        // merge row and hides the change row.
                        if (status.status == 19916) {
                            dialog.showError(true)
                        } else {
                            if (status.status == 19105) {
                                dialog.showInsufficientCreditDialog()
                            } else {
                                ToastUtils.showErrorCode(dialog.requireActivity(), status.status, status.httpResponseCode)
                            }
                            val scene = dialog.videoScene
                            if (scene != null && scene.video_url.isNotEmpty()) {
                                FileTaskUtils.requestWithActivity(ListenerAdapter(dialog, 7), dialog.requireActivity(), dialog)
                                dialog.playVideo(scene.video_url)
                            }
                            dialog.binding.llMerge.isVisible = true
                            dialog.binding.llChange.isGone = true
                            dialog.refreshControls()
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                val taskJson = p1 as ResponseVideoToVideoResultData

                // Only state 1 with progress 100 and a non-empty file counts as finished; state 0,
                // or state 1 at lower progress, changes nothing here.
                if (taskJson.state == 1 && taskJson.progress == 100 && !taskJson.file.isNullOrEmpty()) {
                    dialog.cancelPendingTask()
                    // The result is staged in the draft fields rather than written to videoScene;
                    // it is applied only when case 3 receives true.
                    dialog.draftText = dialog.binding.etPrompt.text.toString()
                    dialog.draftPrompt = taskJson.task_id
                    dialog.draftSource = taskJson.file ?: ""
                    val file = taskJson.file
                    dialog.binding.styledPlayerView.isGone = false
                    dialog.binding.ivVideoCover.isGone = true
                    dialog.binding.llLoading.isGone = true
                    dialog.binding.llError.isGone = true
                    dialog.binding.llMerge.isGone = true
                    dialog.binding.llChange.isVisible = true
                    // The new clip is loaded and prepared but not started, so the user plays it on
                    // demand.
                    dialog.player?.also { player ->
                        player.setMediaItem(MediaItem.fromUri(file.orEmpty()))
                        player.prepare()
                        player.playWhenReady = false
                    }
                    dialog.binding.llPoint.isVisible = true
                    dialog.binding.tvNumber.text = dialog.price.toString()
                    dialog.refreshControls()
                } else if (taskJson.state < 0) {
                    // State -16 opens the error view with true, and every other negative state
                    // with false.
                    val isForbidden = taskJson.state == -16

                    dialog.cancelPendingTask()
                    dialog.showError(isForbidden)
                }
            }
            3 -> {
                val replaced = p1 as Boolean
                // The scene takes the staged prompt text, task id and file URL, loses its
                // image_url and is marked state 1. If videoScene is null no callback runs but the
                // dialog still closes, and false leaves everything unchanged.
                if (replaced) {
                    dialog.videoScene?.also { scene ->
                        scene.prompt = dialog.draftText
                        scene.task_id = dialog.draftPrompt
                        scene.video_url = dialog.draftSource
                        scene.image_url = ""
                        scene.state = 1
                    }
                    dialog.videoScene?.also { scene -> dialog.callback?.invoke(scene) }
                    dialog.dismiss()
                }
            }
            else -> {
                // Only error states are shown, as a toast carrying both the status and the HTTP
                // response code.
                val state = p1 as State
                if (state is State.Error) ToastUtils.showErrorCode(dialog.requireActivity(), state.status, state.httpResponseCode)
            }
        }
    }


}
