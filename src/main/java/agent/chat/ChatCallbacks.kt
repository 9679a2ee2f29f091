/*
 * Routes chat callbacks, with the `kind` fixed at construction choosing the branch and both
 * arguments cast to the types that branch expects. Kinds 0, 1, 3 and any other value take a
 * character image list and an index, and forward to image upload, the portrait dialog, retry or
 * material replacement on the activity. Kind 2 takes a quote-confirm item and a match mode. It
 * either restores the latest quote card when there is no script response yet, or starts the
 * character stage. In match-library mode it also launches generateCharacterImageBatch in the
 * activity's lifecycle scope. Shared state lives in `activity.chatState`, the video config view
 * model and the chat adapter.
 */
package agent.chat

import androidx.lifecycle.lifecycleScope
import app.agent.CharacterPortraitDialog
import app.agent.click.MatchMode
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlinx.coroutines.launch

/**
 * A `kind` paired with arguments of other types fails with a ClassCastException at the first cast
 * of that branch.
 */
class ChatCallbacks(
    private val activity: ToolsChatDemoActivity,
    private val kind: Int,
) : Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val list = p1 as List<CharacterImageResult>
                val idx = p2 as Int
                // Only the clicked image is uploaded: `idx` is both the sole member of the
                // selection set and the current index, so idx 2 passes setOf(2) and 2.
                activity.videoConfigViewModel.startImageUpload(
                    activity.applicationContext,
                    list,
                    setOf(idx),
                    idx,
                )
            }
            1 -> {
                val list = p1 as List<CharacterImageResult>
                val index = p2 as Int
                activity.reportClickButton("editCharacter", emptyMap())
                // An empty list is only reported; no dialog opens.
                if (list.isNotEmpty()) {
                    val vm = activity.videoConfigViewModel
                    // Duplicate-name checking is enabled only once the workflow has reached the
                    // character-images stage.
                    val isAfterConfirm =
                        activity.chatState.stage == WorkflowStage.CHARACTER_IMAGES
                    // List `==` compares elements, so this is true when the list holds the same
                    // characters as the chat's own list, which kind 2 stores.
                    val isFromChat = list == activity.chatState.characters
                    // The dialog receives no arguments, so the view model is filled before it is
                    // shown.
                    vm.characterImages.postValue(list)
                    vm.currentIndex.postValue(index)
                    vm.checkDuplicateName.postValue(isAfterConfirm)
                    vm.flag.postValue(isFromChat)
                    // Any dialog already under this tag is dismissed first, so only one is shown.
                    // The state-loss variant avoids throwing if the activity state was already
                    // saved.
                    val existing = activity.supportFragmentManager
                        .findFragmentByTag("CharacterPortraitDialog")
                    if (existing is CharacterPortraitDialog) {
                        existing.dismissAllowingStateLoss()
                    }
                    CharacterPortraitDialog().show(
                        activity.supportFragmentManager,
                        "CharacterPortraitDialog",
                    )
                }
            }
            2 -> {
                val action = p1 as ChatMessageItem.AI.QuoteConfirm
                val matchMode = p2 as MatchMode
                val state = activity.chatState
                val response = state.scriptResponse
                // With no script response there is nothing to confirm yet, so the latest quote
                // card is made usable again instead.
                if (response == null) {
                    // ===== 尚无脚本：恢复最近一条报价确认卡片 =====
                    state.stage = WorkflowStage.QUOTE_CONFIRM
                    val adapter = activity.chatAdapter
                    val items = adapter.items
                    // A Script item carrying its own quote card takes precedence. Once one is
                    // found, the branch returns even if the card needed no change.
                    val scriptIdx = items.indexOfLast { it is ChatMessageItem.AI.Script }
                    if (scriptIdx != -1) {
                        val script = items[scriptIdx] as? ChatMessageItem.AI.Script
                        val scriptQuoteAction = script?.quoteConfirm
                        if (script != null && scriptQuoteAction != null) {
                            val isDone = scriptQuoteAction.isConfirmed || scriptQuoteAction.isExpired
                            // Only a confirmed or expired card is reset to active; an already
                            // active card is just scrolled to.
                            if (isDone) {
                                script.quoteConfirm = scriptQuoteAction.copy(
                                    isConfirmed = false,
                                    isExpired = false,
                                )
                                // The script's own confirmed flag is cleared as well as the
                                // embedded card's.
                                script.isConfirmed = false
                                adapter.notifyItemChanged(scriptIdx)
                                adapter.notifyListChanged()
                                activity.scrollChatToBottom()
                            } else {
                                activity.scrollChatToBottom()
                            }
                            return
                        }
                    }
                    // Fallback: the latest standalone QuoteConfirm item is replaced in place by an
                    // unconfirmed, unexpired copy.
                    val quoteIdx = items.indexOfLast { it is ChatMessageItem.AI.QuoteConfirm }
                    if (quoteIdx != -1) {
                        val quoteAction = items[quoteIdx] as ChatMessageItem.AI.QuoteConfirm
                        if (quoteAction.isConfirmed || quoteAction.isExpired) {
                            items[quoteIdx] = quoteAction.copy(isConfirmed = false, isExpired = false)
                            adapter.notifyItemChanged(quoteIdx)
                            adapter.notifyListChanged()
                        }
                    }
                    activity.scrollChatToBottom()
                    return
                }
                // ===== 成本确认：角色图批量生成 =====
                val confirmText = when (matchMode) {
                    MatchMode.MATCH_LIBRARY -> {
                        activity.reportClickButton(
                            "acceptQuoteMatchLibrary",
                            activity.buildQuoteParams(action),
                        )
                        activity.getString(R.string.key_videoagent_quote_match_library)
                    }
                    MatchMode.AI_GENERATE -> {
                        activity.reportClickButton("acceptQuote", activity.buildQuoteParams(action))
                        activity.getString(R.string.key_videoagent_cost_estimate_confirm)
                    }
                }
                activity.chatAdapter.addItem(ChatMessageItem.User(confirmText))
                activity.scrollChatToBottom()
                val useMatchLibrary = matchMode == MatchMode.MATCH_LIBRARY
                state.scriptResponse = response
                activity.syncLanguage()
                // The stage moves to CHARACTER_IMAGES here, which kind 1 later reads to turn on
                // duplicate-name checking.
                state.stage = WorkflowStage.CHARACTER_IMAGES
                activity.chatAdapter.expireVideoConfig()
                // Each main character becomes a non-loading entry with name, prompt and id. The
                // same list goes to chatState, the view model and a new Character message.
                val initialChars = response.mainCharacter.map { vc ->
                    CharacterImageResult(
                        name = vc.name,
                        prompt = vc.appearancePrompt,
                        isLoading = false,
                        id = vc.id,
                    )
                }
                state.characters = initialChars
                activity.videoConfigViewModel.characterImages.postValue(initialChars)
                activity.chatAdapter.addItem(ChatMessageItem.AI.Character(initialChars))
                activity.scrollChatToBottom()
                // Only MATCH_LIBRARY fetches images here; AI_GENERATE stops after showing the
                // placeholders.
                if (useMatchLibrary) {
                    // The session id is captured before launching, so the batch can tell if the
                    // user switched sessions while it ran.
                    val savedSessionId = activity.sessionId
                    activity.showBaseLoadingDialog()
                    activity.lifecycleScope.launch {
                        generateCharacterImageBatch(
                            activity = activity,
                            chars = initialChars,
                            savedSessionId = savedSessionId,
                        )
                    }
                }
            }
            3 -> {
                val list = p1 as List<CharacterImageResult>
                val index = p2 as Int
                activity.retryCharacter(index, list)
            }
            else -> {
                // Every kind other than 0 to 3 lands here.
                val list = p1 as List<CharacterImageResult>
                val index = p2 as Int
                activity.showMaterialReplacementDialog(index, list)
            }
        }
    }
}

/**
 * Match-library start of the character stage: each character takes the library material of the
 * same name (the library is read first when it has not been), prepared as its role asset. Names
 * the library lacks stay placeholders and are listed in one message. Nothing is applied when the
 * user moved to another session meanwhile; the loading dialog closes on every path.
 */
private suspend fun generateCharacterImageBatch(
    activity: ToolsChatDemoActivity,
    chars: List<CharacterImageResult>,
    savedSessionId: String?,
) {
    try {
        val match = activity.videoConfigViewModel.loadScriptPackage(chars.map { it.name })
        // Checked after the suspending load returns; on a mismatch the early return still runs the
        // finally block, which closes the dialog.
        if (savedSessionId != activity.sessionId) return
        chars.forEachIndexed { index, character ->
            val material = match.matchedByName[character.name] ?: return@forEachIndexed
            val asset = ToolsChatDemoActivity.prepareSelectedMaterial(activity, character.name, material)
            // A null asset leaves the placeholder without any message; only library misses from
            // failedNames are reported.
            if (asset != null) activity.replaceCharacterAsset(index, character.name, asset)
        }
        if (match.failedNames.isNotEmpty()) {
            activity.chatAdapter.addAiMessage(
                activity.getString(R.string.key_videoagent_material_generate_missing, match.failedNames.joinToString("、"))
            )
        }
        activity.scrollChatToBottom()
        // Runs after all replacements, so the readiness check sees the updated assets.
        activity.characterFlowController.notifyIfAllImagesReady()
    } finally {
        activity.hideBaseLoadingDialog()
    }
}
