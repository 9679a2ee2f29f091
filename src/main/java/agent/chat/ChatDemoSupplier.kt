/*
 * Acts as a zero-argument function whose result depends on caseId. Some cases act on the activity
 * and return Unit, and others return a string or build a helper object, so each caller has to cast
 * the Any? result to the type its case produces. Case 10 gives a LongVideoTracker fresh suppliers
 * for cases 11 and 12, so the tracker reads the current voice name and scene label each time it
 * calls them, not values fixed when it was built.
 */
package agent.chat

import agent.AgentSessionInfo as PromptScene
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlinx.coroutines.launch

class ChatDemoSupplier(
    private val activity: ToolsChatDemoActivity,
    private val caseId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseId) {
            // Cases 0 to 2 each refresh the chat list and then drop one activity reference.
            0 -> {
                activity.chatAdapter.refresh()
                activity.popupHelper = null
                Unit
            }
            1 -> {
                activity.chatAdapter.refresh()
                activity.audioPlayer = null
                Unit
            }
            2 -> {
                activity.chatAdapter.refresh()
                activity.eventHandler = null
                Unit
            }
            3 -> {
                // Nothing happens unless checkChatInProgress allows NEW_CHAT. The session load
                // runs in a launched coroutine, so the history panel closes before that load
                // finishes.
                if (activity.checkChatInProgress(ChatAction.NEW_CHAT)) {
                    activity.reportClickButton("newChat", emptyMap())
                    activity.lifecycleScope.launch { activity.loadSessionCoroutine() }
                    activity.closeHistoryPanel()
                }
                Unit
            }
            4 -> {
                activity.hideSoftKeyboard()
                Unit
            }
            5 -> {
                activity.getString(R.string.key_videoagent_welcome)
            }
            6 -> {
                activity.getString(R.string.key_sensitive_blocked_reply)
            }
            7 -> {
                val currentState: AgentState = activity.chatState
                val script: AgentScriptResponse? = currentState.script
                // Without a script, this case does nothing.
                if (script != null) {
                    val language = script.projectSettings?.language ?: "zh"
                    // Only the primary subtag is kept, so "en-US" and "en_us" both become "en".
                    // Only a null language falls back to "zh"; an empty one yields an empty lang.
                    val parts = language.split("-", "_").firstOrNull()
                    val lang = (parts ?: "zh").lowercase()
                    val currentVoice = currentState.timbre
                    // A blank load id, including one that is only whitespace, becomes the empty
                    // string.
                    val currentLoadId = (activity.videoConfigViewModel.loadId.value ?: "").let {
                        if (it.isBlank()) null else it
                    } ?: ""
                    // Voices come from three tiers in order. View-model lists are restored and the
                    // dialog opens at once; failing that, the agent's cached voices are reloaded;
                    // failing that, a fresh request is made.
                    val cached = activity.videoConfigViewModel.cachedVoiceLists(lang, currentLoadId)
                    if (cached != null) {
                        activity.videoConfigViewModel.restoreVoiceLists(lang, currentLoadId, currentVoice?.voice, cached.first, cached.second)
                        activity.showVoiceChooseDialog()
                    } else {
                        val cachedTimbres = activity.agent.getCachedVoices(lang)
                        if (!cachedTimbres.isNullOrEmpty()) {
                            activity.lifecycleScope.launch {
                                activity.reloadAgent(lang, cachedTimbres, currentVoice?.voice)
                            }
                        } else {
                            // SubmitPromptCoroutine keys the voice lists by language (its
                            // sessionId) and load id (its category) and takes the selected voice
                            // as its prompt.
                            activity.lifecycleScope.launch {
                                SubmitPromptCoroutine(
                                    activity = activity,
                                    sessionId = lang,
                                    category = currentLoadId,
                                    prompt = currentVoice?.voice.orEmpty(),
                                    scrollToEnd = true,
                                    showEmptyHint = true,
                                )()
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                StyleMatcher(activity)
            }
            9 -> {
                AgentVideoConfigNormalizer(activity.exportHelperLazy.value as StyleMatcher)
            }
            10 -> {
                LongVideoTracker(
                    voiceProvider = { ChatDemoSupplier(caseId = 11, activity = activity).invoke() as String },
                    modelProvider = { ChatDemoSupplier(caseId = 12, activity = activity).invoke() as String },
                )
            }
            11 -> {
                val currentTimbre = activity.chatState.timbre
                // Names are tried in this order: voice, title, then the newest VoiceSelect
                // message's title or id, then "unknown". Reversing the items makes the latest
                // message win, and runCatching turns a failed scan into "unknown", so this case
                // always yields the non-null String that case 10 casts to.
                currentTimbre?.voice?.takeIf(String::isNotBlank)
                    ?: currentTimbre?.title?.takeIf(String::isNotBlank)
                        ?: runCatching {
                    activity.chatAdapter.items.reversed().filterIsInstance<ChatMessageItem.AI.VoiceSelect>().firstOrNull()
                }.getOrNull()?.let { voiceSelect ->
                    voiceSelect.voiceTitle?.takeIf(String::isNotBlank)
                        ?: voiceSelect.voiceId?.takeIf(String::isNotBlank)
                } ?: "unknown"
            }
            else -> when ((activity.agent?.currentScene ?: activity.loadPromptScene())) {
                // caseId 12 and any other unmatched id end up here. The agent's current scene, or
                // the loaded scene when there is no agent, maps to a fixed label.
                PromptScene.BASIC -> "basic"
                PromptScene.ADVANCED -> "advanced"
                PromptScene.SEEDANCE_2 -> "seedance2"
            }
        }
    }
}
