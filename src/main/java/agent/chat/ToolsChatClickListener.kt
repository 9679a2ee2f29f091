/*
 * Handles clicks for the chat screen's buttons, with one listener instance per button selected by
 * actionType. Each branch reads or changes state on the activity. pendingOperations and chatActive
 * block leaving and model switching, dialogs are looked up by tag so they are not shown twice, and
 * editorState keeps the model popup so a second click can dismiss it. Any actionType outside 0 to
 * 5 acts as send: it trims the input and passes it to sendMessage.
 */
package agent.chat

import android.view.View
import android.widget.PopupWindow
import com.melvovan.reccloud.databinding.PopupAgentModelSelectBinding
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import app.callbacks.TranslationTaskHandler
import app.agent.AgentMaterialLibraryDialog
import app.util.ToastUtils
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.launch

class ToolsChatClickListener(
    private val activity: ToolsChatDemoActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sessionId = activity.sessionId
        when (actionType) {
            0 -> {
                // Leaving is blocked with a toast while any operation is pending; otherwise the
                // activity finishes.
                if (activity.pendingOperations > 0) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_videoagent_chating), false)
                } else {
                    activity.finish()
                }
            }
            1 -> {
                // The tag check keeps a second tap from opening another report dialog. The task id
                // is always empty, and a null session id is sent as an empty string.
                if (activity.supportFragmentManager.findFragmentByTag("agent_ai_report") == null) {
                    val bundle = bundleOf(
                        "task_id" to "",
                        "conversation_id" to (sessionId ?: "")
                    )
                    val dialog = app.dialogs.ConversationDialogFragment().apply { arguments = bundle }
                    dialog.show(activity.supportFragmentManager, "agent_ai_report")
                }
            }
            2 -> {
                val controller = activity.historyPanelController
                // The same button toggles the history panel. The click is reported only when the
                // panel opens.
                if (controller.sidebarOpen) {
                    activity.closeHistoryPanel()
                } else {
                    activity.reportClickButton("historyList", emptyMap())
                    val controller2 = activity.historyPanelController
                    val activeSessionId = sessionId
                    controller2.open(activeSessionId)
                }
            }
            3 -> {
                activity.reportClickButton("showMaterialLibrary", emptyMap())
                val tag = "AgentMaterialLibraryDialog"
                val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
                // An existing dialog gets new callbacks bound to this activity, and in browse mode
                // its hidden window is shown again. If the tag belongs to a fragment of another
                // type, nothing happens.
                if (fragment is AgentMaterialLibraryDialog) {
                    fragment.onSelectCallback = com.melvovan.reccloud.agent.chat.CharacterAdapter(activity, 17)
                    fragment.onDismissCallback = com.melvovan.reccloud.agent.chat.CharacterAdapter(activity, 18)
                    if (fragment.isBrowseMode()) {
                        fragment.browseDialogHidden = false
                        fragment.dialog?.show()
                    }
                    activity.videoConfigViewModel.setMaterialLibraryVisible(true)
                } else if (fragment == null) {
                    AgentMaterialLibraryDialog().apply {
                        onSelectCallback = com.melvovan.reccloud.agent.chat.CharacterAdapter(this@ToolsChatClickListener.activity, 17)
                        onDismissCallback = com.melvovan.reccloud.agent.chat.CharacterAdapter(this@ToolsChatClickListener.activity, 18)
                    }.show(activity.supportFragmentManager, tag)
                    activity.videoConfigViewModel.setMaterialLibraryVisible(true)
                }
            }
            4 -> {
                // checkChatInProgress decides whether a new chat may start. The session load runs
                // on the lifecycle scope, and the history panel closes right away without waiting
                // for the load.
                if (activity.checkChatInProgress(ChatAction.NEW_CHAT)) {
                    activity.reportClickButton("newChat", emptyMap())
                    activity.lifecycleScope.launch {
                        activity.loadSessionCoroutine()
                    }
                    activity.closeHistoryPanel()
                }
            }
            5 -> {
                // Model switching is refused while an operation is pending or a chat is active.
                if (activity.pendingOperations > 0 || activity.chatActive) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_videoagent_model_switch_tips), false)
                } else {
                    val editorState = activity.editorState
                    // If the popup stored by an earlier click is still showing, this click only
                    // dismisses it.
                    if (editorState != null && (editorState.selectedLanguages as PopupWindow).isShowing) {
                        editorState.selectedLanguages.dismiss()
                    } else {
                        val popupInWindow = TranslationTaskHandler(
                            activity,
                            activity.agent.currentScene,
                            ChatEventHandler(activity)
                        )
                        val llModel = activity.binding.llModel
                        val selectPopup = popupInWindow.selectedLanguages as PopupWindow
                        if (!selectPopup.isShowing) {
                            val popupBinding = popupInWindow.data as PopupAgentModelSelectBinding
                            // The popup content is measured at the handler's fixed width with
                            // unbounded height, so its size is known before it is placed.
                            popupBinding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(popupInWindow.value, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                            val iArr = IntArray(2)
                            llModel.getLocationInWindow(iArr)
                            val dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_8)
                            // Example: anchor x is 10, dp_8 is 16, root width is 1080 and popup
                            // width is 600. The clamp range is [16, 464], x becomes 16, so offsetX
                            // is 6. maxOf keeps the range valid when the popup is wider than the
                            // root.
                            val rootWidth = llModel.getRootView().width
                            // Keep the popup inside the root view with a dp_8 margin on both sides
                            val offsetX = iArr[0].coerceIn(dimensionPixelSize, maxOf(dimensionPixelSize, (rootWidth - popupBinding.getRoot().measuredWidth) - dimensionPixelSize)) - iArr[0]
                            // The vertical offset lifts the popup above the anchor. Example: dp_8
                            // is 16, popup height is 300 and anchor height is 100. The y offset is
                            // -416, so the popup's bottom sits 16px above the anchor's top.
                            selectPopup.showAsDropDown(
                                llModel,
                                offsetX,
                                -(activity.getResources().getDimensionPixelSize(R.dimen.dp_8) + (popupBinding.getRoot().measuredHeight + llModel.height))
                            )
                        }
                        // The handler is stored so that the next click can find and dismiss this
                        // popup.
                        activity.editorState = popupInWindow
                    }
                }
            }
            else -> {
                // Input is sent only while the activity is active. Whitespace-only text is
                // dropped, and the field is cleared only when something is sent.
                if (activity.active) {
                    val input = activity.binding.etInput.getText()?.toString()?.let { it.trim().toString() } ?: ""
                    if (input.isNotEmpty()) {
                        activity.reportSendMessage(input)
                        activity.binding.etInput.getText()?.clear()
                        activity.hideSoftKeyboard()
                        activity.sendMessage(input, false, true)
                    }
                }
            }
        }
    }
}
