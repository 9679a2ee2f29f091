/*
 * Acts as a three-argument callback from the chat demo screen, with its behavior fixed by the
 * index given at construction. Index 0 closes any open storyboard edit dialog and opens a new one
 * loaded from the arguments. Any other index treats the arguments as a video config, a config
 * field and an anchor view, and shows the matching picker popup. Each config popup is stored back
 * on the activity so later calls can dismiss it; before showing a popup, the handler calls
 * prepareConfigPopup and closes some of the other popups it holds.
 */
package agent.chat

import action.ChangeAction
import app.agent.click.ItemCategory
import android.view.View
import app.gesture.EventCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import app.picker.AudioPlayer
import app.picker.PopupHelper
import popup.PopupMode
import app.picker.Recorder
import app.picker.ResolutionOption as ResolutionItem
import app.picker.ChoiceItem as StyleItem
import app.agent.StoryboardEditDialog2 as StoryboardEditDialog
import ui.main.UiTaskRunnable
import java.util.ArrayList

/**
 * Index 0 opens the storyboard edit dialog; any other index shows the option popup for a config field.
 */
class ToolsPopupHandler(
    val activity: ToolsChatDemoActivity,
    val index: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                // Index 0 expects the storyboard list, the selected scene index and the aspect
                // ratio string; arguments of other types throw ClassCastException.
                val storyboards = p1 as List<StoryboardImageResult>
                val sceneIndex = p2 as Int
                val ratio = p3 as String
                val activity = this.activity
                // The click is reported even when the list is empty; in that case nothing else
                // happens.
                activity.reportClickButton("editShot", emptyMap())
                if (storyboards.isNotEmpty()) {
                    activity.prepareEditShot()
                    activity.clearSelections()
                    val state = activity.workflowState
                    val response: AgentScriptResponse? = state.scriptResponse
                    // The script language falls back to zh when the script response, its settings
                    // or its language is missing.
                    val language = response?.projectSettings?.language ?: "zh"
                    // An existing dialog under the same tag is closed first so only one editor is
                    // shown; dismissAllowingStateLoss lets this work even after the activity's
                    // state has been saved.
                    val existing = activity.getSupportFragmentManager()
                        .findFragmentByTag("StoryboardEditDialog")
                    if (existing is StoryboardEditDialog) {
                        existing.dismissAllowingStateLoss()
                    }
                    // The editor reads the storyboards, the selected scene, the ratio and the
                    // script language from its own fields.
                    StoryboardEditDialog().apply {
                        this.storyboards.addAll(storyboards)
                        selectedIndex = sceneIndex
                        aspectRatio = ratio
                        this.language = language
                    }.show(
                        activity.getSupportFragmentManager(),
                        "StoryboardEditDialog"
                    )
                }
            }

            else -> {
                val activity = this.activity
                // Other indexes expect the current config, the field to edit and the view the
                // popup is positioned against.
                val config = p1 as AgentVideoBaseConfig
                val field = p2 as ItemCategory
                val anchor = p3 as View
                // Style gets its own list popup with previews; resolution and the remaining fields
                // use the two other popup types.
                if (field == ItemCategory.STYLE) {
                    activity.prepareConfigPopup()
                    val eventHandler = activity.eventHandler
                    if (eventHandler != null) {
                        eventHandler.dismiss(false)
                    }
                    // notifyOnDismiss is cleared before the old style popup is closed, and the
                    // helper is replaced below, so the activity keeps a reference to only the
                    // newest style popup.
                    val popupHelper = activity.popupHelper
                    if (popupHelper != null) {
                        popupHelper.notifyOnDismiss = false
                        val popupWindow = popupHelper.popup
                        if (popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                    }
                    // The current style is looked up from config.style and falls back to the first
                    // style; an empty style list makes first() throw NoSuchElementException.
                    val styles = activity.styleProvider.getStyles()
                    val selected = activity.styleProvider
                        .findStyle(config.style) ?: styles.first()
                    // Each style becomes a choice item with its name, prompt and preview resource,
                    // in provider order.
                    val items1 = ArrayList<StyleItem>()
                    for (style in styles) {
                        items1.add(
                            StyleItem(
                                style.name,
                                style.prompt,
                                style.previewResId
                            )
                        )
                    }
                    val popup =
                        PopupHelper(
                            activity,
                            items1,
                            selected.name,
                            androidx.room.support.c(
                                styles,
                                config,
                                6,
                                activity
                            ),
                            ChatDemoSupplier(activity, 0)
                        )
                    // Storing the popup lets the next style request find and close it.
                    activity.popupHelper = popup
                    val popupWindow2 = popup.popup
                    // The popup is shown only if it is not already visible, and the list task is
                    // posted to the style list rather than run directly.
                    if (!popupWindow2.isShowing) {
                        popupWindow2.showAsDropDown(anchor, 0, 0, 8388611)
                        popup.binding.rvStyleList.post(UiTaskRunnable(popup, 13))
                    }
                } else {
                    // The session info decides which resolutions, scene durations and ratios are
                    // offered, and whether the lite limits apply.
                    val value = activity.agent.sessionInfo
                    if (field == ItemCategory.RESOLUTION) {
                        activity.prepareConfigPopup()
                        // Before building a new resolution popup, the resolution branch closes
                        // both the list popup and the previous resolution popup.
                        val audioPlayer = activity.audioPlayer
                        if (audioPlayer != null) {
                            audioPlayer.dismiss(false)
                        }
                        val eventHandler2 = activity.eventHandler
                        if (eventHandler2 != null) {
                            eventHandler2.dismiss(false)
                        }
                        val resolutions = value.resolutions()
                        val prices: AgentPriceMap? = activity.agent.getEffectivePrices()
                        // Missing prices fall back to an empty price map.
                        val priceMap = prices ?: AgentPriceMap()
                        // When videoGenerationPricePerSecond is set, each resolution's cost is
                        // computed for one second; otherwise it is computed for the activity's
                        // scene duration.
                        val seconds =
                            if (priceMap.videoGenerationPricePerSecond) 1 else activity.getSceneDurationSeconds()
                        val resolutionItems = ArrayList<ResolutionItem>()
                        for (res in resolutions) {
                            val cost = priceMap.videoCostByResolution(res, seconds)
                            resolutionItems.add(ResolutionItem(res, cost))
                        }
                        // The label prefix depends on whether the session is lite, and the new
                        // popup replaces eventHandler so later popups can close it.
                        val spec =
                            Recorder(
                                activity,
                                config.resolution,
                                resolutionItems,
                                if (value.isLite) "1S=" else "5S=",
                                androidx.room.support.c(
                                    activity,
                                    config,
                                    7,
                                    value
                                ),
                                ChatDemoSupplier(activity, 2)
                            )
                        activity.eventHandler = spec
                        val resolutionWindow = spec.popup
                        if (!resolutionWindow.isShowing) {
                            // The content is measured at the fixed dp_162 width before the window
                            // is sized and shown.
                            val popupWidth =
                                activity.getResources().getDimensionPixelSize(R.dimen.dp_162)
                            spec.binding.root.measure(
                                View.MeasureSpec.makeMeasureSpec(popupWidth, 1073741824),
                                View.MeasureSpec.makeMeasureSpec(0, 0)
                            )
                            resolutionWindow.width = popupWidth
                            resolutionWindow.height = -2
                            val location = IntArray(2)
                            anchor.getLocationInWindow(location)
                            val windowWidth = anchor.getRootView().getWidth()
                            val baseWidth =
                                windowWidth.takeIf { it > 0 }
                                    ?: anchor.getContext().getResources().getDisplayMetrics().widthPixels
                            // Example: a 1080 px root at density 3 gives a 132 px margin, so with
                            // a 486 px popup x = 1080 - 132 - 486 = 462, clamped to 0 on narrow
                            // screens. The root width is used unless it is not yet positive, in
                            // which case the display width is used.
                            val margin = activity.getResources().getDisplayMetrics().density * 44.0f
                            // Right-align below the anchor, leaving the side margin.
                            var x = baseWidth - Math.round(margin) - popupWidth
                            if (x < 0) {
                                x = 0
                            }
                            // y is the anchor's bottom edge in window coordinates, so the popup
                            // opens just under the anchor.
                            val y = location[1] + anchor.getHeight()
                            resolutionWindow.showAtLocation(anchor.getRootView(), 0, x, y)
                        }
                    } else {
                        val items2: List<String>
                        val selectedValue2: String?
                        val centerResId2: Float
                        // Items, selected value and the width float are chosen by field ordinal,
                        // in the same order as the selected-value branch: 1 total duration, 2
                        // per-scene duration, 3 ratio, 4 resolution. Ordinal 0 yields no items,
                        // and ordinals above 4 throw.
                        items2 = when (field.ordinal) {
                            0 -> emptyList()
                            1 -> listOf("<=1min", "1~2min", "2~3min")
                            // Per-scene durations are truncated to whole seconds, so 5.0 becomes
                            // 5S.
                            2 -> value.sceneDurations().map { "${it.toInt()}S" }
                            // Lite sessions offer three ratios instead of five.
                            3 -> if (value.isLite) {
                                listOf("9:16", "16:9", "1:1")
                            } else {
                                listOf("9:16", "16:9", "1:1", "4:3", "3:4")
                            }

                            4 -> value.resolutions()
                            else -> throw NoWhenBranchMatchedException()
                        }

                        selectedValue2 = when (field.ordinal) {
                            0 -> config.style
                            1 -> config.duration
                            // The stored per-scene duration is normalized against the session
                            // default; for example, a default of 5 gives the fallback 5S.
                            2 -> {
                                val stored = config.eachScenesDuration
                                val fallback = "${value.defaultSceneDuration()}S"
                                activity
                                    .normalizeDuration(stored, fallback)
                            }

                            3 -> config.ratio
                            4 -> config.resolution
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // A per-field float passed to the popup constructor along with the items.
                        centerResId2 = when (field.ordinal) {
                            0 -> 92f
                            1 -> 102f
                            2 -> 82f
                            3 -> 92f
                            4 -> 98f
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // Only the ratio field uses the ratio popup mode; markerDp is the
                        // right-hand margin in dp used for placement below, and it is smaller for
                        // per-scene duration.
                        val popupMode3 =
                            if (field == ItemCategory.RATIO) PopupMode.RATIO else PopupMode.COMMON
                        val markerDp = if (field == ItemCategory.EACH_SCENES_DURATION) 12f else 44f
                        // ChangeAction receives the field, config, activity and session info, and
                        // is wrapped in an EventCallback before being passed to the popup.
                        val callback = ChangeAction(
                            field,
                            config,
                            activity,
                            value,
                            3
                        )
                        // This branch closes only the previous list popup; the style and
                        // resolution popups are left as they are.
                        activity.prepareConfigPopup()
                        val audioPlayer2 = activity.audioPlayer
                        if (audioPlayer2 != null) {
                            audioPlayer2.dismiss(false)
                        }
                        val promptDialog =
                            AudioPlayer(
                                activity,
                                selectedValue2,
                                items2,
                                centerResId2,
                                popupMode3,
                                EventCallback(callback, 21),
                                ChatDemoSupplier(activity, 1)
                            )
                        activity.audioPlayer = promptDialog
                        val promptWindow = promptDialog.popup
                        if (!promptWindow.isShowing) {
                            // The content is measured to get its width, which is then raised to at
                            // least 92 dp. Example at density 3: 200 px of content becomes 276 px.
                            // In a 1080 px root with the 44 dp margin (132 px), x2 = 1080 - 132 -
                            // 276 = 672; with the 12 dp margin, x2 = 1080 - 36 - 276 = 768.
                            promptDialog.binding.root.measure(
                                View.MeasureSpec.makeMeasureSpec(0, 0),
                                View.MeasureSpec.makeMeasureSpec(0, 0)
                            )
                            var viewWidth = promptDialog.binding.root.measuredWidth
                            val minWidth = Math.round(activity.getResources().getDisplayMetrics().density * 92.0f)
                            if (viewWidth < minWidth) {
                                viewWidth = minWidth
                            }
                            val location2 = IntArray(2)
                            anchor.getLocationInWindow(location2)
                            var rawWidth = anchor.getRootView().getWidth()
                            if (rawWidth <= 0) rawWidth = activity.getResources()
                                .getDisplayMetrics().widthPixels
                            var x2 = rawWidth - Math.round(activity.getResources().getDisplayMetrics().density * markerDp) - viewWidth
                            if (x2 < 0) x2 = 0
                            val displacement = location2[1] + anchor.getHeight()
                            promptWindow.showAtLocation(anchor.getRootView(), 0, x2, displacement)
                        }
                    }
                }
            }
        }
        // The result carries no value, so callers get Unit for every index.
        return Unit
    }
}
