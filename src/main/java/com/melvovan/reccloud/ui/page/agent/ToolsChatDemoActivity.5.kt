package com.melvovan.reccloud.ui.page.agent

import agent.chat.AgentState
import agent.chat.HistorySidebarController
import agent.chat.ImagePromptPolicyTarget
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter.RuntimeTask
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter.TaskStatus
import common.EnumEntriesFactory
import state.ChatState

class ToolsChatDemoActivity : BaseActivity() {
    private var sessionId: String? = null
    private lateinit var chatAdapter: AgentChatAdapter
    private val lastTaskSnapshots = LinkedHashMap<String, String>()
    private var exportActive = false
    private var stateFlag = false
    private var pendingItems: List<ImagePromptPolicyTarget> = emptyList()
    private val chatState = AgentState()
    private lateinit var editorState: ChatState

    private lateinit var historyPanelController: HistorySidebarController

    // Syncs export task state of the current session into the chat list.
    fun syncExportTasks(tasks: Map<String, RuntimeTask>) {
        // Without a current session there is nothing to match tasks against, so the whole sync is
        // skipped.
        val currentSessionId = sessionId ?: return
        val sessionTasks = tasks.values.filter { it.sessionId == currentSessionId }
        // The list is copied before reading because the loop below adds and replaces items in the
        // adapter's list.
        val chatExportTaskKeys = chatAdapter.items.toList()
            .mapNotNull { (it as? ChatMessageItem.AI.VideoExport)?.exportTaskKey }
            .toSet()
        // The export counts as active only for tasks this screen follows, either started here or
        // already shown in the chat, and still enqueued, polling or downloading.
        val active = sessionTasks.any {
            (it.taskKey in exportTracker().startTimes.keys || it.taskKey in chatExportTaskKeys) && (it.status == TaskStatus.ENQUEUED || it.status == TaskStatus.POLLING || it.status == TaskStatus.DOWNLOADING)
        }
        // The export state is refreshed only when the flag actually flips, not on every sync.
        if (exportActive != active) {
            exportActive = active
            refreshExportState()
        }
        sessionTasks.forEach { task ->
            val isMainTask = task.taskKey in exportTracker().startTimes.keys
            if (!isMainTask && task.taskKey !in chatExportTaskKeys) return@forEach
            // Videos are sorted by index so the signature does not depend on list order. For
            // example, two videos give "urlA:|:timeout".
            val videoSignature = task.videos.sortedBy { it.index }.joinToString("|") { (it.resultUrl ?: "") + ":" + (it.errorMessage ?: "") }
            // The signature covers every field this method shows. An unchanged task, such as
            // "POLLING||||urlA:", is skipped on the next sync, so repeated polls do not redraw the
            // list.
            val signature = "${task.status}|${task.playbackUri ?: ""}|${task.albumUri ?: ""}|${task.errorMessage ?: ""}|$videoSignature"
            if (lastTaskSnapshots[task.taskKey] == signature) return@forEach
            lastTaskSnapshots[task.taskKey] = signature

            // This runs before the index lookup, and the lookup is also passed the task's videos.
            setScriptCharacters(task.videos)

            val idx = chatAdapter.findExportIndex(task.taskKey, task.videos)
            val chatItems = chatAdapter.items
            if (idx == -1) {
                chatItems.add(chatAdapter.buildVideoExport(task.videos, task.taskKey, false, null, null, 0))
                chatAdapter.notifyItemInserted(chatItems.lastIndex)
                chatAdapter.notifyListChanged()
            } else {
                val current = chatItems[idx] as? ChatMessageItem.AI.VideoExport
                if (current != null && current.videos != task.videos) {
                    // Each video is copied so the chat item holds its own instances, not the
                    // task's.
                    chatItems[idx] = current.copy(videos = task.videos.map { it.copy() })
                    chatAdapter.notifyItemChanged(idx)
                    chatAdapter.notifyListChanged()
                }
            }

            when (task.status) {
                TaskStatus.ENQUEUED, TaskStatus.POLLING, TaskStatus.DOWNLOADING -> {
                    // The index is looked up again because the block above may have just appended
                    // this task's item.
                    val downloadIdx = chatAdapter.findExportIndex(task.taskKey, task.videos)
                    val downloadItems = chatAdapter.items
                    if (downloadIdx == -1) {
                        downloadItems.add(chatAdapter.buildVideoExport(task.videos, task.taskKey, true, null, null, 0))
                        chatAdapter.notifyItemInserted(downloadItems.lastIndex)
                        chatAdapter.updateVideos(task.videos)
                        chatAdapter.notifyListChanged()
                    } else {
                        val current = downloadItems[downloadIdx] as? ChatMessageItem.AI.VideoExport
                        // An item that is already downloading with state 0 is left as is, which
                        // avoids needless change notifications.
                        if (current != null && !(current.isDownloading && current.downloadState == 0)) {
                            downloadItems[downloadIdx] = current.copy(
                                isDownloading = true,
                                playbackUri = null,
                                albumUri = null,
                                downloadState = 0
                            )
                            chatAdapter.notifyItemChanged(downloadIdx)
                            chatAdapter.updateVideos(task.videos)
                            chatAdapter.notifyListChanged()
                        }
                    }
                }

                TaskStatus.SUCCESS -> {
                    val playback = task.playbackUri
                    // A success with a blank playback URI is not shown as playable. The else
                    // branch below handles it instead.
                    if (!playback.isNullOrBlank()) {
                        val album = task.albumUri
                        val successIdx = chatAdapter.findExportIndex(task.taskKey, task.videos)
                        val successItems = chatAdapter.items
                        if (successIdx == -1) {
                            successItems.add(
                                chatAdapter.buildVideoExport(task.videos, task.taskKey, false, playback, album, 1)
                            )
                            chatAdapter.notifyItemInserted(successItems.lastIndex)
                            chatAdapter.updateVideos(task.videos)
                            chatAdapter.notifyListChanged()
                        } else {
                            val current = successItems[successIdx] as? ChatMessageItem.AI.VideoExport
                            if (current != null) {
                                successItems[successIdx] = current.copy(
                                    isDownloading = false,
                                    playbackUri = playback,
                                    albumUri = album,
                                    downloadState = 1
                                )
                                chatAdapter.notifyItemChanged(successIdx)
                                chatAdapter.updateVideos(task.videos)
                                chatAdapter.notifyListChanged()
                            }
                        }
                        scrollChatToBottom(this)
                        // The add returns false once the key is recorded, so the toast and success
                        // report fire at most once per task.
                        if (isMainTask && exportTracker().trackKeys.add(task.taskKey)) {
                            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_video_downloaded), false)
                            exportTracker().reportSuccess("download", task.taskKey, task.sessionId)
                        }
                    } else {
                        // Success without a playback URI sends a download message with code "-1",
                        // once per main task.
                        chatAdapter.upsertVideoExport(task.taskKey, task.videos)
                        if (isMainTask && exportTracker().trackKeys.add(task.taskKey)) {
                            this.sendChatMessage(
                                prompt = "导出任务成功但下载地址为空",
                                type = "download",
                                taskKey = task.taskKey,
                                code = "-1",
                                sessionId = task.sessionId,
                                exportTaskId = task.exportTaskId
                            )
                        }
                    }
                }

                TaskStatus.FAILED -> {
                    chatAdapter.upsertVideoExport(task.taskKey, task.videos)
                    // This is called for every failed task, even ones that are not main tasks.
                    ToolsChatDemoActivity.handleInsufficientPointsMessage(this, task.errorMessage)
                    if (isMainTask && exportTracker().trackKeys.add(task.taskKey)) {
                        // A blank or null error falls back to the default text, and the error code
                        // is derived from that final text.
                        val errorMessage = task.errorMessage?.takeIf { it.isNotBlank() } ?: "导出或下载失败"
                        this.sendChatMessage(
                            prompt = errorMessage,
                            type = "download",
                            taskKey = task.taskKey,
                            code = EnumEntriesFactory.errorCodeOf(errorMessage),
                            sessionId = task.sessionId,
                            exportTaskId = task.exportTaskId
                        )
                    }
                }
            }
        }
    }

    // Applies regenerated storyboard and character images to the chat state and the views.
    fun applyGeneratedImages() {
        // Pending targets are cleared before anything else, so each batch is applied at most once,
        // even when no target matches.
        val items = pendingItems
        pendingItems = emptyList()
        if (items.isEmpty()) return

        val currentChatState = chatState
        val updatedCharacters = currentChatState.characters.toMutableList()
        val updatedStoryboards = currentChatState.storyboards.toMutableList()

        // Keyed by character position; holds the character name and its new image
        val characterAvatarUpdates = linkedMapOf<Int, Pair<String, String>>()
        val sceneImageUpdates = linkedMapOf<Int, String>()

        items.forEach { target ->
            val name = target.stableId
            when (target.type) {
                ImagePromptPolicyTarget.Type.CHARACTER -> {
                    // The given item index is trusted only if it is in range and still holds a
                    // character of that name. Otherwise the first character with that name is
                    // used.
                    val index = target.itemIndex.takeIf { idx ->
                        idx in updatedCharacters.indices && updatedCharacters[idx].name == name
                    } ?: updatedCharacters.indexOfFirst { it.name == name }
                    if (index >= 0) {
                        val current = updatedCharacters[index]
                        val sanitizedPrompt = EnumEntriesFactory.maskProhibitedWords(target.sourcePrompt, target.prohibitedWords)
                        // An entry changes only when masking hit at least one range. The masked
                        // text is then stored as the image URL.
                        if (sanitizedPrompt.hasMaskedRanges()) {
                            updatedCharacters[index] = current.copy(imageUrl = sanitizedPrompt.maskedText)
                            characterAvatarUpdates[index] = Pair(current.name, sanitizedPrompt.maskedText)
                        }
                    }
                }

                ImagePromptPolicyTarget.Type.SCENE -> {
                    // A scene's stable id must parse as an integer scene index. Any other id skips
                    // this target.
                    val sceneIndex = name.toIntOrNull() ?: return@forEach
                    // The index is checked the same way as for characters: the given position if
                    // it holds that scene index, otherwise the first storyboard with it.
                    val index = target.itemIndex.takeIf { idx ->
                        idx in updatedStoryboards.indices && updatedStoryboards[idx].index == sceneIndex
                    } ?: updatedStoryboards.indexOfFirst { it.index == sceneIndex }
                    if (index >= 0) {
                        val current = updatedStoryboards[index]
                        val sanitizedPrompt = EnumEntriesFactory.maskProhibitedWords(target.sourcePrompt, target.prohibitedWords)
                        if (sanitizedPrompt.hasMaskedRanges()) {
                            updatedStoryboards[index] = current.copy(url = sanitizedPrompt.maskedText)
                            sceneImageUpdates[sceneIndex] = sanitizedPrompt.maskedText
                        }
                    }
                }
            }
        }

        // State, view model and adapter are updated only for the kinds that actually changed.
        if (characterAvatarUpdates.isNotEmpty()) {
            currentChatState.characters = updatedCharacters
            agentViewModel().updateCharacterImages(updatedCharacters)
            chatAdapter.updateCharacters(updatedCharacters, null)
        }

        if (sceneImageUpdates.isNotEmpty()) {
            currentChatState.storyboards = updatedStoryboards
            agentViewModel().updateStoryboardImages(updatedStoryboards)
            // With no video config, an empty ratio is passed.
            val aspectRatio = agentViewModel().videoConfig.value?.ratio.orEmpty()
            chatAdapter.updateStoryboards(aspectRatio, updatedStoryboards)
        }

        val script = currentChatState.script
        if (script != null && (characterAvatarUpdates.isNotEmpty() || sceneImageUpdates.isNotEmpty())) {
            val updatedScript = script.copy(
                mainCharacter = script.mainCharacter.mapIndexed { idx, character ->
                    val update = characterAvatarUpdates[idx]?.takeIf { it.first == character.name }
                        ?: characterAvatarUpdates.values.firstOrNull { it.first == character.name }
                    if (update == null) character else character.copy(imageUrl = update.second)
                },
                scenes = script.scenes.map { scene ->
                    sceneImageUpdates[scene.index]?.let { scene.copy(prompt = it) } ?: scene
                }
            )
            currentChatState.script = updatedScript
            agentViewModel().updateScript(updatedScript)
            chatAdapter.updateScript(updatedScript)
        }

        // Chat state is persisted only when at least one character or scene changed.
        if (characterAvatarUpdates.isNotEmpty() || sceneImageUpdates.isNotEmpty()) {
            persistChatState()
        }
    }
}
