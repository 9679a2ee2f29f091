/*
 * Switches the chat screen to a stored session and rebuilds its list, workflow state and agent
 * memory from the saved record. The running work is stopped first and, when asked, the current
 * session is saved. The conversation is then loaded on the IO dispatcher; if no record exists, the
 * function returns early. Loaded items are sanitized, stale downloading exports are dropped, and
 * the stage may be moved back to the character step before the adapter gets the list. Then view
 * model settings, memory messages and the pending prompt are restored, and resuming tasks is
 * posted to run after the list's layout.
 */
package agent.chat

import android.util.Log
import android.view.View
import agent.MemoryMessage
import app.util.PrefsStore
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatExitSanitizer
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Views are changed between the IO hops, so this must be called from a coroutine whose dispatcher
 * may touch views.
 */
internal suspend fun ToolsChatDemoActivity.switchToSession(
    sessionId: String,
    persistBeforeSwitch: Boolean,
    showFeedback: Boolean
) {
    insertPlaceholderMessage()
    // The job is cancelled and cleared before the optional save and before active, the snapshots
    // and the pending task are reset.
    currentJob?.cancel()
    currentJob = null
    historyIndex = -1
    if (persistBeforeSwitch) {
        // Saving runs before active, lastTaskSnapshots and pendingGenerationTask are reset, so the
        // stored record sees the old session's values.
        persistCurrentSessionNow(Long.MAX_VALUE)
    }
    active = false
    lastTaskSnapshots.clear()
    agent.pendingGenerationTask = null
    Log.d(TAG, "switchToSession: target=$sessionId, persistBeforeSwitch=$persistBeforeSwitch")
    // The list stays hidden while loading; the early return below shows it again when no record is
    // found.
    binding.rvChat.visibility = View.INVISIBLE
    // With feedback, the target session is touched on the IO dispatcher and the history list is
    // refreshed around it before loading.
    if (showFeedback) {
        withContext(Dispatchers.IO) {
            agentChatRepository.touchSession(sessionId)
        }
        refreshHistorySessions(sessionId)
    }
    // A null record leaves sessionId and chatState as they were, although the teardown above has
    // already run.
    val record = withContext(Dispatchers.IO) {
        agentChatRepository.loadConversation(sessionId)
    } ?: run {
        binding.rvChat.visibility = View.VISIBLE
        return
    }
    // sessionId changes only once a record has loaded.
    this.sessionId = sessionId
    videoConfigViewModel.sessionId.postValue(sessionId)
    // A blank stored title falls back to DEFAULT_SESSION_TITLE, and needsInit copies the session's
    // titleLocked flag.
    sessionTitle = record.session.title.ifBlank { AgentChatRepository.DEFAULT_SESSION_TITLE }
    needsInit = record.session.titleLocked
    // The selected session is stored under a key built from the user id, or the guest value.
    PrefsStore.instance.putString(
        "agent_chat_selected_session_" + ToolsChatDemoActivity.getUserIdOrGuest(),
        sessionId
    )
    hasPendingChanges = true
    // The runtime task map is read once here and used by the whole filter below.
    val runtimeTasks = AgentVideoExportRuntimeCenter.tasksFlow.value
    // Items that are not downloading VideoExport cards are kept. A downloading export stays only
    // if its exportTaskKey is not blank and the runtime task with that key has this session's id.
    // For example, a card with key "a" whose task belongs to another session, or has no task at
    // all, is dropped.
    var cleanedItems: List<ChatMessageItem> = AgentChatExitSanitizer.sanitize(record.items)
        .filter { item ->
            if (item !is ChatMessageItem.AI.VideoExport || !item.isDownloading) {
                true
            } else {
                val taskKey = item.exportTaskKey
                val alive = taskKey?.isNotBlank() == true &&
                    runtimeTasks[taskKey]?.sessionId == record.session.sessionId
                if (!alive) {
                    Log.d(TAG, "drop stale downloading VideoExport item: taskKey=$taskKey")
                }
                alive
            }
        }
    val restoredState = record.state
    chatState.apply {
        stage = restoredState.currentStage
        script = restoredState.currentScript
        // Saved character images win; if they are empty, the newest Character card's list is used;
        // otherwise the list is empty.
        characterImages = restoredState.currentCharacterImages.takeIf { it.isNotEmpty() }
            ?: cleanedItems.findLast { it is ChatMessageItem.AI.Character }
                ?.let { (it as ChatMessageItem.AI.Character).characters }
            ?: emptyList()
        storyboardImages = restoredState.currentStoryboardImages
        // The videos come from the newest Video or VideoExport card, found by scanning the list
        // from the end.
        videos = cleanedItems.asReversed().firstNotNullOfOrNull { item ->
            when (item) {
                is ChatMessageItem.AI.Video -> item.videos
                is ChatMessageItem.AI.VideoExport -> item.videos
                else -> null
            }
        } ?: emptyList()
        voice = restoredState.currentVoice
    }
    // Index of the newest confirmed quote, either a Script with a confirmed quoteConfirm or a
    // confirmed QuoteConfirm card; null when there is none.
    val confirmedQuoteIndex =
        cleanedItems.indexOfLast { item ->
            when (item) {
                is ChatMessageItem.AI.Script -> item.quoteConfirm?.isConfirmed == true
                is ChatMessageItem.AI.QuoteConfirm -> item.isConfirmed
                else -> false
            }
        }.takeIf { it >= 0 }
    // True only if a VoiceSelect, Storyboard, Video or VideoExport card comes after the confirmed
    // quote. For [Script(confirmed), Character] it is false, so a QUOTE_CONFIRM session resumes at
    // CHARACTER_IMAGES.
    val confirmedQuoteProducedResource = confirmedQuoteIndex?.let { index ->
        cleanedItems.subList(index + 1, cleanedItems.size).any { item ->
            item is ChatMessageItem.AI.VoiceSelect ||
                item is ChatMessageItem.AI.Storyboard ||
                item is ChatMessageItem.AI.Video ||
                item is ChatMessageItem.AI.VideoExport
        }
    } == true
    // Resume at the character step when the quote was confirmed but no
    // resource card follows it yet.
    if (chatState.stage == WorkflowStage.CHARACTER_IMAGES ||
        (chatState.stage == WorkflowStage.QUOTE_CONFIRM && confirmedQuoteIndex != null && !confirmedQuoteProducedResource)
    ) {
        val generatedCharacters = cleanedItems.findLast { it is ChatMessageItem.AI.Character }
            ?.let { (it as ChatMessageItem.AI.Character).characters }
            ?: emptyList()
        val scriptCharacters = chatState.script?.mainCharacter.orEmpty().map { character ->
            CharacterImageResult(
                name = character.name,
                prompt = character.appearancePrompt,
                isLoading = false,
                id = character.id
            )
        }
        // Sources are tried in order: chatState images, the newest Character card, then the
        // script's main characters with isLoading false. A blank id is filled from the script
        // character with the same name, and stays null if no name matches.
        val resumedCharacters = (chatState.characterImages.ifEmpty { null }
            ?: generatedCharacters.ifEmpty { null }
            ?: scriptCharacters)
            .map { character ->
                if (character.id.isNullOrBlank()) {
                    character.copy(
                        id = chatState.script?.mainCharacter
                            ?.firstOrNull { it.name == character.name }
                            ?.id
                    )
                } else {
                    character
                }
            }
        // With no characters from any source, the stage and the items stay as they are.
        if (resumedCharacters.isNotEmpty()) {
            chatState.stage = WorkflowStage.CHARACTER_IMAGES
            chatState.characterImages = resumedCharacters

            val mutableItems = mutableListOf<ChatMessageItem>().apply {
                addAll(cleanedItems)
            }
            // The newest Character card is replaced so the list shows the resumed characters; if
            // there is no such card, one is appended at the end.
            val characterIndex = mutableItems.indexOfLast { it is ChatMessageItem.AI.Character }
            if (characterIndex >= 0) {
                mutableItems[characterIndex] =
                    (mutableItems[characterIndex] as ChatMessageItem.AI.Character)
                        .copy(characters = resumedCharacters)
            } else {
                mutableItems.add(ChatMessageItem.AI.Character(resumedCharacters))
            }
            cleanedItems = mutableItems
        }
    }
    // True when sanitizing, filtering or the character resume changed the list compared with what
    // was stored; this is passed on to ResumePendingTasks.
    val itemsChanged = cleanedItems != record.items
    // Checked after every change, so a session whose items were all dropped is treated as empty.
    val shouldSeedWelcome = cleanedItems.isEmpty()
    Log.d(
        TAG,
        "applyConversationRecord: sessionId=${record.session.sessionId}, dbItems=${record.items.size}, uiItems=${cleanedItems.size}, stage=${chatState.stage}"
    )
    cleanedItems.forEachIndexed { index, item ->
        Log.d(
            TAG,
            "applyConversationRecord item[$index]=${item::class.java.simpleName}"
        )
    }
    chatAdapter.submitConversation(cleanedItems)
    chatState.script?.let { loadMainCharacters(it) }
    agent.applyPromptScene(restoredState.promptScene, false)
    // The video config card is expired only when the restored stage is SCRIPT.
    if (chatState.stage == WorkflowStage.SCRIPT) {
        chatAdapter.expireVideoConfig()
    }
    refreshModelSelector()
    syncTimbre()
    syncLanguage()

    val vm: AgentMaterialViewModel = videoConfigViewModel
    vm.updateCharacterImages(chatState.characterImages)
    vm.updateConfig(normalizeConfig(restoredState.baseConfig))
    vm.style.value = restoredState.subtitleStyle
    Log.d(TAG, "storyboardSubtitleStyle ${restoredState.subtitleStyle}")

    Log.d(TAG, "restoredItems $cleanedItems")
    // User text is skipped when blank, tagged sensitive_blocked, or followed right after by an AI
    // text that isBlockedMessage flags. Blank or blocked AI text is skipped too. Card items become
    // short fixed-format summaries built from their counts and flags. Loading cards give nothing,
    // and a failing VideoConfig summary falls back to the default config's summary.
    val memoryMessages = cleanedItems.mapIndexedNotNull { index, item ->
        when (item) {
            is ChatMessageItem.User -> {
                val content = item.text.orEmpty()
                val isBlocked = item.tag == "sensitive_blocked" ||
                    (cleanedItems.getOrNull(index + 1) as? ChatMessageItem.AI.Text)?.let { isBlockedMessage(it) } == true
                if (content.isNotBlank() && !isBlocked) {
                    MemoryMessage(role = "user", content = content)
                } else {
                    null
                }
            }

            is ChatMessageItem.AI.Text -> {
                val content = item.text.orEmpty()
                if (content.isNotBlank() && !isBlockedMessage(item)) {
                    MemoryMessage(role = "assistant", content = content)
                } else {
                    null
                }
            }

            is ChatMessageItem.AI.Script -> MemoryMessage(
                role = "assistant",
                content = "生成脚本完成：${item.script.scenes.size} 个分镜，${item.script.mainCharacter.size} 个角色。"
            )

            is ChatMessageItem.AI.Character -> MemoryMessage(
                role = "assistant",
                content = "角色定妆图：${item.characters.size} 个角色，已确认=${item.isConfirmed}。"
            )

            is ChatMessageItem.AI.Storyboard -> MemoryMessage(
                role = "assistant",
                content = "分镜图：${item.storyboards.size} 个分镜，已确认=${item.isConfirmed}。"
            )

            is ChatMessageItem.AI.Video -> MemoryMessage(
                role = "assistant",
                content = "视频片段：${item.videos.size} 段。"
            )

            is ChatMessageItem.AI.VideoExport -> MemoryMessage(
                role = "assistant",
                content = "视频导出：${item.videos.size} 段，状态=${item.downloadState}。"
            )

            is ChatMessageItem.AI.QuoteConfirm -> MemoryMessage(
                role = "assistant",
                content = "预计点数确认：总计 ${item.screenwriterCount + item.characterCount + item.storyboardCount + item.videoCount} 项。"
            )

            is ChatMessageItem.AI.VoiceSelect -> MemoryMessage(
                role = "assistant",
                content = "音色已选择：${item.voiceTitle}。"
            )

            is ChatMessageItem.AI.VideoConfig -> MemoryMessage(
                role = "assistant",
                content = "视频基础配置：${runCatching { item.config.displaySummary() }.getOrDefault(AgentVideoBaseConfig().displaySummary())}。"
            )

            is ChatMessageItem.AI.Loading -> null
        }
    }
    // The agent keeps only the most recent 12 messages as conversation memory.
    val memory = agent.conversationMemory
    // Only the last 12 messages are kept; from 20 messages, numbers 9 to 20 are added, oldest
    // first.
    memory.clear()
    for (message in memoryMessages.takeLast(12)) {
        memory.addMessage(message.role, message.content)
    }
    // The pending prompt is trimmed, and a blank one becomes null.
    agent.pendingGenerationTask =
        restoredState.pendingVideoGenerationPrompt?.trim()?.takeIf { it.isNotEmpty() }
    Log.d(TAG, "applyConversationRecord pending prompt restored: ${restoredState.pendingVideoGenerationPrompt?.take(80)}")
    // The task map is read again here, so tasks that changed during the load are included.
    syncExportTasks(AgentVideoExportRuntimeCenter.tasksFlow.value)
    // Deferred with post so the list shows, and the tasks still running resume, after the adapter
    // has laid out the new list.
    binding.rvChat.post {
        // A copy of cleanedItems is passed, so the posted call sees the list as it is now.
        ResumePendingTasks(this, itemsChanged, record, ArrayList(cleanedItems), shouldSeedWelcome).invoke()
    }
    // The history panel highlights the new session; the lambda reloads the history sessions for
    // it.
    historyPanelController.updateHistorySelection(sessionId) {
        loadHistorySessions(sessionId)
    }
}
