/*
 * Dispatches the activity's asynchronous results and dialog outcomes by `mode`. It stores the
 * equity and prices the scenes, binds scenes and builds the subtitle and speaker dialogs once, and
 * maps request `State` values onto the shared loading dialog and error toasts. It either masks
 * prohibited words in scene subjects or opens the merge-waiting dialog. It deletes a confirmed
 * scene and updates the title. Several modes reuse the `equity` stored by mode 0 so the price
 * follows changes in the scene count.
 */
package app.textvideo

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.zhy.http.okhttp.model.State
import app.agent.DismissHandler
import app.api.VideoApi
import app.callbacks.ActionDispatcher
import app.dialog.DialogFactory
import app.dialog2.SpeakerChooseDialog
import app.error.CommonUtils
import app.subtitle.ChooseSubtitleStyleDialog
import app.textspeech.MultiCallback
import app.textvideo.ui.MergeWaitingDialog
import app.util.ToastUtils
import ui.main.MultiCaseFunction3

/**
 * Callbacks of [TextLongVideoScenesActivity], selected by [mode].
 */
internal class TextLongVideoScenesCallback(
    private val activity: TextLongVideoScenesActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override operator fun invoke(arg: Any?): Unit {

        when (mode) {
            0 -> {
                val response = arg as ResponseVideoGenerationEquity
                // The equity is kept on the activity so that later scene edits can re-price
                // without another request.
                activity.equity = response
                activity.updatePrice(response)
                return Unit
            }

            1 -> {
                val response = arg as ResponseVideoGenerationScenes
                activity.bindScenes(response)

                // Setup subtitle dialog
                val subtitleStyle = activity.subtitleStyle
                if (subtitleStyle != null) {
                    // Missing scene data falls back to "en" for the language, and the speaker
                    // dialog below falls back to volume 100 and an empty voice.
                    val language = activity.scenes?.language ?: "en"
                    val enableSubtitle = subtitleStyle.enable_subtitle == 1
                    val dialog = ChooseSubtitleStyleDialog(
                        activity, subtitleStyle, enableSubtitle, true, language
                    )
                    activity.subtileDialog = dialog
                    // Style changes from the dialog are forwarded to `ActionDispatcher` case 8,
                    // and a dismiss goes to `DismissHandler` case 3.
                    val styleHandler = ActionDispatcher(activity, 8)
                    dialog.styleChangeListener = { style, subtitleOn, changed -> styleHandler(style, subtitleOn, changed) }
                    dialog.setOnDismissListener(DismissHandler(activity, 3))

                    val styleDialog = activity.subtileDialog
                    if (styleDialog != null) {
                        styleDialog.requestWindowFeature(1)
                    }
                    // The window is given a transparent background and no dimming, so only the
                    // dialog's own layout is visible over the activity.
                    activity.subtileDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    activity.subtileDialog?.window?.setDimAmount(0.0f)
                }

                // Initialize SpeakerChooseDialog
                if (activity.playDialog == null) {
                    // The speaker dialog is built only on the first scenes response, so later
                    // bindings keep the existing dialog and its selection.
                    val player = SpeakerChooseDialog(
                        activity,
                        activity.scenes?.language ?: "en",
                        activity.scenes?.volume ?: 100,
                        activity.scenes?.voice ?: "",
                        ArrayList()
                    )
                    activity.playDialog = player
                    player.onTimbreSelected = SceneActionHandler2(activity, 7)
                }

                val equity = activity.equity
                if (equity != null) {
                    activity.updatePrice(equity)
                }
                return Unit
            }

            2 -> {
                val state = arg as State
                // Loading is ignored here, so this mode only hides a loading dialog that something
                // else opened. Success hides it silently, and Error also shows a toast for the
                // status and HTTP code.
                if (state !is State.Loading) {
                    if (state is State.Success) {
                        activity.hideBaseLoadingDialog()
                    } else if (state is State.Error) {
                        activity.hideBaseLoadingDialog()
                        ToastUtils.showErrorCode(
                            activity,
                            state.status,
                            state.httpResponseCode
                        )
                    }
                }
                return Unit
            }

            3 -> {
                val response = arg as ResponseTVTaskIdCommon
                val prohibitedWords = response.prohibited_words
                // A non-empty prohibited-words list means the task was refused. The words are
                // shown by masking them in the scenes instead of starting the merge.
                if (prohibitedWords != null && !prohibitedWords.isEmpty()) {
                    activity.items = response.prohibited_words
                    // Mask every prohibited word in the scene subjects
                    val words = response.prohibited_words
                    if (words != null && !words.isEmpty()) {
                        activity.binding.llSensitive.setVisibility(View.VISIBLE)
                        val data = activity.sceneItems
                        data.forEachIndexed { index, item ->
                            var subject = item.subject
                            for (word in words) {
                                // Matching ignores case, and each match is replaced by as many
                                // asterisks as the word has characters. For example, with the word
                                // "bad", the subject "Bad day" becomes "*** day".
                                subject = subject.replace(word, "*".repeat(word.length), true)
                            }
                            item.subject = subject
                            activity.sceneAdapter.notifyItemChanged(index)
                            if (activity.binding.vpImg.getCurrentItem() == index) {
                                activity.updateCaptionText()
                            }
                        }
                        // The second pass notifies every row whose subject contains an asterisk.
                        // That includes asterisks that were already in a subject before masking.
                        data.forEachIndexed { index, item ->
                            if (item.subject.contains('*')) {
                                activity.sceneAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                } else {
                    activity.reportClickDetails("real_GenerateLongVideo")
                    val mergeTaskId = response.task_id
                    val dialog = MergeWaitingDialog()
                    dialog.taskId = mergeTaskId
                    // The close handler (run by the wait button) is ActionTask, which exists nowhere in
                    // the tree, so none is set: dialog.onCloseListener = ActionTask(activity, 0)
                    // Cancelling the merge dialog re-enters this class in mode 5 with the scenes
                    // response.
                    dialog.onCancelListener = TextLongVideoScenesCallback(activity, 5)
                    // The step listener receives the merge task id, so it can follow that specific
                    // task.
                    dialog.onStepChangeListener = MultiCaseFunction3(3, activity, mergeTaskId)
                    dialog.show(
                        activity.getSupportFragmentManager(),
                        "text_long_video_merge_waiting_dialog"
                    )
                }

                return Unit
            }

            4 -> {
                val state = arg as State
                // Unlike mode 2, this mode opens the loading dialog on Loading. It also reports
                // every error together with the activity's task id, which may be null.
                if (state is State.Loading) {
                    activity.showBaseLoadingDialog()
                } else if (state is State.Success) {
                    activity.hideBaseLoadingDialog()
                } else if (state is State.Error) {
                    activity.hideBaseLoadingDialog()

                    val message =
                        CommonUtils.getErrorMessage(state.status)

                    // report failure
                    val tid: String? = activity.taskId
                    activity.reportFailure(
                        state.status,
                        tid,
                        message
                    )

                    // Status 19105 opens a dialog built from the "credit_insufficient" arguments
                    // instead of the generic error toast.
                    if (state.status == 19105) {
                        val dialog = DialogFactory.newInstance(
                            null,
                            null,
                            null,
                            0L,
                            true,
                            "Function", "TextToVideo", "longVideo", "credit_insufficient"
                        )
                        dialog.show(
                            activity.getSupportFragmentManager(),
                            "ProTextToVideo_NotEnough"
                        )
                    } else {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.key_common_error_tips),
                            false
                        )
                    }
                }
                return Unit
            }

            5 -> {
                val response = arg as ResponseVideoGenerationScenes
                activity.showBaseLoadingDialog()
                // A null `uniqid` is sent as an empty string. The result goes to `MultiCallback`
                // case 1, together with this scenes response.
                val uniqid = response.uniqid
                VideoApi.getVideoBasicInfo(
                    uniqid ?: "",
                    MultiCallback(1, activity, response),
                    activity
                )
                return Unit
            }

            6 -> {
                val state = arg as State
                // Mode 8 does the same thing as this mode, except that it also accepts a null
                // state, which matches no branch and does nothing.
                if (state is State.Loading) {
                    activity.showBaseLoadingDialog()
                } else if (state is State.Success) {
                    activity.hideBaseLoadingDialog()
                } else if (state is State.Error) {
                    activity.hideBaseLoadingDialog()
                    ToastUtils.showErrorCode(
                        activity,
                        state.status,
                        state.httpResponseCode
                    )
                }
                return Unit
            }

            7 -> {
                val confirmed = arg as Boolean
                if (confirmed) {
                    val deleteIndex = activity.sceneIndex
                    if (deleteIndex >= 0) {
                        // `sceneIndex` is reset to −1 before deleting, so a repeated confirmation
                        // cannot delete a second scene using the same index.
                        activity.sceneIndex = -1
                        if (deleteIndex >= 0) {
                            val data =
                                activity.sceneItems
                            if (deleteIndex < data.size) {
                                val binding =
                                    activity.binding
                                var currentItem = binding.vpImg.getCurrentItem()
                                data.removeAt(deleteIndex)
                                activity.sceneAdapter
                                    .notifyDataSetChanged()
                                activity.imageAdapter
                                    .notifyDataSetChanged()

                                // Recalculate time and UI after deletion
                                activity.totalTimeMs = data.size * 5 * 1000L
                                activity.updateTimeLabels()
                                binding.segmentIndicator.segmentCount = data.size

                                // When the last scene is removed, the pager and the scene list are
                                // hidden, and no current position is restored.
                                if (data.isEmpty()) {
                                    binding.vpImg.setVisibility(View.GONE)
                                    binding.reScene
                                        .setVisibility(View.GONE)
                                } else {
                                    // The selection moves back by one when the deleted scene was
                                    // at or before it. For example, deleting index 1 while viewing
                                    // 3 gives 2, and deleting 0 while viewing 0 gives −1, which is
                                    // clamped to 0. The clamp to `lastIndex` below covers a
                                    // selection beyond the shortened list.
                                    if (deleteIndex <= currentItem) {
                                        currentItem--
                                        if (currentItem < 0) {
                                            currentItem = 0
                                        }
                                    }
                                    val lastIndex: Int = data.size - 1
                                    if (currentItem > lastIndex) {
                                        currentItem = lastIndex
                                    }

                                    // The strip's selection, the pager and the indicator are set
                                    // to the same index, so all three stay in step.
                                    activity.sceneAdapter
                                        .setSelectedPosition(currentItem)
                                    binding.vpImg.setCurrentItem(currentItem, false)
                                    binding.segmentIndicator.currentPosition = currentItem
                                    activity.updateCaptionText()
                                }
                                ToastUtils.showOnMainThread(
                                    activity,
                                    activity.getString(
                                        R.string.space_home_del
                                    ),
                                    false
                                )
                                // Update Price
                                val equity = activity.equity
                                if (equity != null) {
                                    activity.updatePrice(equity)
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            8 -> {
                val value = arg as State?
                if (value is State.Loading) {
                    activity.showBaseLoadingDialog()
                } else if (value is State.Success) {
                    activity.hideBaseLoadingDialog()
                } else if (value is State.Error) {
                    activity.hideBaseLoadingDialog()
                    ToastUtils.showErrorCode(
                        activity,
                        value.status,
                        value.httpResponseCode
                    )
                }
                return Unit
            }

            9 -> {
                val text = arg as String
                val binding = activity.binding
                // The new title is shown, written into the scene data when it is loaded, and then
                // sent through `submitUpdate`. The `else` branch does exactly the same.
                binding.tvTitle.setText(text)
                val scenes = activity.scenes
                if (scenes != null) {
                    scenes.subject = text
                }
                activity.submitUpdate()
                return Unit
            }

            else -> {
                val text = arg as String
                val binding = activity.binding
                binding.tvTitle.setText(text)
                val scenes = activity.scenes
                if (scenes != null) {
                    scenes.subject = text
                }
                activity.submitUpdate()
                return Unit
            }
        }
    }
}
