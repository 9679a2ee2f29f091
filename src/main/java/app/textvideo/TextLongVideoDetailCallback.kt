/*
 * Reacts to the results of the long-video detail page's requests and dialogs; the action code
 * fixed at construction decides what the incoming value is and how the activity is updated. Codes
 * 0, 3 and 9 and the fallback take a request State and drive the loading dialog and error
 * messages. Codes 1 and 7 apply a new title, 2 finishes a scene deletion, 4 and 8 deliver the
 * price equity and the loaded scenes, and 5 starts a basic-info request. Code 6 replaces the shown
 * scene and 10 handles a generation submit. Each code casts the value to its expected type, so a
 * mismatched value throws.
 */
package app.textvideo

import android.view.View
import android.view.Window
import app.agent.DismissHandler
import app.api.VideoApi
import app.callbacks.ActionDispatcher
import app.dialog2.SpeakerChooseDialog
import app.error.CommonUtils
import app.subtitle.ChooseSubtitleStyleDialog
import app.textspeech.ActionCallback
import app.textvideo.ui.MergeWaitingDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.zhy.http.okhttp.model.State
import app.dialog.DialogFactory
import ui.main.MultiCaseFunction3

/**
 * Used as a plain function value, so one instance per action code can be handed to any API that
 * expects an (Any?) -> Unit callback.
 */
class TextLongVideoDetailCallback(private val activity: TextLongVideoDetailActivity, private val action: Int) :
    (Any?) -> Unit {

    override operator fun invoke(data: Any?) {
        when (action) {
            0 -> {
                // Loading shows the shared loading dialog and Success hides it; Error hides it and
                // toasts the status and the HTTP code.
                when (val resource = data as State) {
                    is State.Loading -> activity.showBaseLoadingDialog()
                    is State.Success -> activity.hideBaseLoadingDialog()
                    is State.Error -> {
                        activity.hideBaseLoadingDialog()
                        ToastUtils.showErrorCode(
                            activity,
                            resource.status,
                            resource.httpResponseCode
                        )
                    }
                }
            }

            1 -> {
                val title = data as String
                activity.binding.tvTitle.text = title
                // If generationScenes is null, only the label changes, but submitUpdate is still
                // called.
                activity.generationScenes?.subject = title
                activity.submitUpdate()
            }

            2 -> {
                // When the value is false nothing changes, and deletePosition keeps its value.
                val updated = data as Boolean
                if (updated) {
                    val position = activity.deletePosition
                    if (position >= 0) {
                        // deletePosition is reset before the removal, so a second callback for the
                        // same deletion finds -1 and removes nothing more.
                        activity.deletePosition = -1
                        if (position >= 0 && position < activity.sceneList.size) {
                            activity.sceneList.removeAt(position)
                            activity.sceneAdapter.setList(activity.sceneList)

                            // Every scene lasts five seconds
                            activity.totalDurationMs =
                                activity.sceneList.size * 5 * 1000L
                            activity.updateTimeLabels()

                            activity.binding.segmentIndicator.segmentCount = activity.sceneList.size

                            // With no scenes left, the player, the image and the scene list are
                            // hidden, and no scene is selected and no toast is shown.
                            if (activity.sceneList.isEmpty()) {
                                activity.binding.styledPlayerView.visibility = View.GONE
                                activity.binding.ivSceneImage.visibility = View.GONE
                                activity.binding.reScene.visibility = View.GONE
                            } else {
                                // The next scene moves into the deleted slot and is selected.
                                // Deleting the last scene selects the new last one: removing index
                                // 3 of four selects index 2.
                                var newIndex = position
                                if (newIndex >= activity.sceneList.size) {
                                    newIndex = (activity.sceneList.size - 1).coerceAtLeast(0)
                                }
                                val clampedIndex = newIndex.coerceAtMost(activity.sceneList.size - 1)
                                activity.selectScene(clampedIndex, true)

                                ToastUtils.showOnMainThread(
                                    activity,
                                    activity.getString(R.string.space_home_del),
                                    false
                                )

                                activity.updateSubtitleText()
                            }
                        }
                    }
                }
            }

            3 -> {
                when (val resource = data as State) {
                    is State.Loading -> activity.showBaseLoadingDialog()
                    is State.Success -> activity.hideBaseLoadingDialog()
                    is State.Error -> {
                        activity.hideBaseLoadingDialog()
                        ToastUtils.showErrorCode(
                            activity,
                            resource.status,
                            resource.httpResponseCode
                        )
                    }
                }
            }

            4 -> {
                // The equity is stored as well as applied, so scenes that arrive later under
                // action 8 can reuse it; this code needs a non-null value.
                val equity = data as ResponseVideoGenerationEquity?
                activity.equity = equity
                activity.updatePrice(equity!!)
            }

            5 -> {
                val generationScenes = data as ResponseVideoGenerationScenes
                // The loading dialog is shown before the basic-info request for this uniqid, and a
                // null uniqid is sent as an empty string.
                activity.showBaseLoadingDialog()
                VideoApi.getVideoBasicInfo(
                    generationScenes.uniqid ?: "",
                    ActionCallback(1, activity, generationScenes),
                    activity
                )
            }

            6 -> {
                val item = data as VideoSceneItem
                // The incoming item replaces the scene at displaySceneIndex, so that index must
                // still lie inside sceneList; the row is then redrawn and the scene selected
                // again.
                activity.sceneList[activity.displaySceneIndex] = item
                activity.sceneAdapter.notifyItemChanged(activity.displaySceneIndex)
                activity.selectScene(activity.displaySceneIndex, false)
            }

            7 -> {
                val title = data as String
                activity.binding.tvTitle.text = title
                activity.generationScenes?.subject = title
                activity.submitUpdate()
            }

            8 -> {
                val generationScenes = data as ResponseVideoGenerationScenes?
                activity.hideBaseLoadingDialog()

                activity.bindScenes(generationScenes!!)

                // The subtitle style dialog is built only when a subtitle style exists. Subtitles
                // count as on only when enable_subtitle equals 1, and the language falls back to
                // en.
                activity.subtitleStyle?.let { commonSubtitleStyle ->

                    val language = activity.generationScenes?.language ?: "en"

                    val currentEnableSubtitle =
                        activity.subtitleStyle?.enable_subtitle == 1

                    val dialog = ChooseSubtitleStyleDialog(
                        activity,
                        commonSubtitleStyle,
                        currentEnableSubtitle,
                        true,
                        language
                    )
                    // The dialog is kept in activity.listener, and the block below reads it back
                    // to set its window: no title, a transparent background and no dimming of the
                    // page behind.
                    activity.listener = dialog

                    // Style changes go to an ActionDispatcher with code 7, and dismissal goes to a
                    // DismissHandler with code 2.
                    val styleHandler = ActionDispatcher(activity, 7)
                    dialog.styleChangeListener = { style, subtitleOn, changed -> styleHandler(style, subtitleOn, changed) }
                    dialog.setOnDismissListener(
                        DismissHandler(
                            activity,
                            2
                        )
                    )

                    activity.listener?.let { dialog ->
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                        dialog.window?.setDimAmount(0f)
                    }
                }

                // The voice dialog is created only on the first scene load. Later loads keep the
                // dialog built with the language, volume and voice seen then, which default to en,
                // 100 and an empty voice.
                if (activity.loadingDialog == null) {
                    val timbreDialog = SpeakerChooseDialog(
                        activity,
                        (activity.generationScenes?.language ?: "en"),
                        (activity.generationScenes?.volume ?: 100),
                        activity.generationScenes?.voice ?: "",
                        ArrayList()
                    )
                    activity.loadingDialog = timbreDialog
                    timbreDialog.onTimbreSelected = SceneActionHandler(
                        activity,
                        5
                    )
                }

                // Action 4 always sets the price, and here it is set again only if the equity
                // arrived first, so the price is applied whichever of the two arrives last.
                val equity = activity.equity
                if (equity != null) {
                    activity.updatePrice(equity)
                }
            }

            9 -> {
                // Loading shows nothing here, so Success and Error only hide a loading dialog
                // opened elsewhere, such as by action 5.
                when (val resource = data as State) {
                    is State.Loading -> {
                    }

                    is State.Success -> activity.hideBaseLoadingDialog()
                    is State.Error -> {
                        activity.hideBaseLoadingDialog()
                        ToastUtils.showErrorCode(
                            activity,
                            resource.status,
                            resource.httpResponseCode
                        )
                    }
                }
            }

            10 -> {
                val model = data as ResponseTVTaskIdCommon
                // A null or empty prohibited-word list lets generation go on to the merge waiting
                // dialog; otherwise the words are shown and masked.
                if (model.prohibited_words.isNullOrEmpty()) {
                    activity.reportDetailedButtonClick("real_GenerateLongVideo")
                    val mergeDialog = MergeWaitingDialog()
                    mergeDialog.taskId = model.task_id
                    // Cancel and step change each get their own handler; cancel reuses this class
                    // with action 5. The close handler (ChooseAudioDialog(activity, 1), which the wait
                    // button runs) exists nowhere in the tree, so none is set.
                    mergeDialog.onCancelListener =
                        TextLongVideoDetailCallback(
                            activity,
                            5
                        )
                    // Step changes go to a MultiCaseFunction3 with code 2, which is given the same
                    // task id as the dialog.
                    mergeDialog.onStepChangeListener =
                        MultiCaseFunction3(
                            2,
                            activity,
                            model.task_id
                        )
                    mergeDialog.show(
                        activity.supportFragmentManager,
                        "text_long_video_merge_waiting_dialog"
                    )
                } else {
                    // Masking ignores case and keeps the word length: with the word bad, a scene
                    // text Bad idea becomes *** idea. The displayed scene's subtitle is refreshed
                    // as well.
                    activity.items = model.prohibited_words
                    activity.binding.llSensitive.visibility = View.VISIBLE
                    // Mask every prohibited word in the scene texts with asterisks
                    activity.sceneList.forEachIndexed { itemIndex, item -> var subject = item.subject; model.prohibited_words?.forEach { subject = subject.replace(it, "*".repeat(it.length), true) }; item.subject = subject; activity.sceneAdapter.notifyItemChanged(itemIndex); if (activity.displaySceneIndex == itemIndex) activity.updateSubtitleText() }
                    activity.sceneList.forEachIndexed { itemIndex, item -> if (item.subject.contains('*')) activity.sceneAdapter.notifyItemChanged(itemIndex) }
                }
            }

            else -> {
                when (val resource = data as State) {
                    is State.Loading -> activity.showBaseLoadingDialog()
                    is State.Success -> activity.hideBaseLoadingDialog()
                    is State.Error -> {
                        activity.hideBaseLoadingDialog()
                        val errorMessage = CommonUtils.getErrorMessage(resource.status)

                        // Besides the loading dialog, an error is reported with the activity's
                        // taskId and the message for its status before the user sees anything.
                        activity.reportEditFailure(
                            resource.status,
                            activity.taskId,
                            errorMessage
                        )

                        // 19105: not enough credits
                        if (resource.status == 19105) {
                            val dialog = DialogFactory.createPurchaseDialog(
                                null,
                                null,
                                null,
                                0L,
                                true,
                                "Function",
                                "TextToVideo",
                                "longVideo",
                                "credit_insufficient"
                            )
                            dialog.show(activity.supportFragmentManager, "ProTextToVideo_NotEnough")
                        } else {
                            // Every other failure status gets the same generic error toast.
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.key_common_error_tips),
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
