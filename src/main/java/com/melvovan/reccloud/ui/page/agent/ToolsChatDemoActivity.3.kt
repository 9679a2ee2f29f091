package com.melvovan.reccloud.ui.page.agent

import agent.AgentSessionInfo
import agent.SelectionCoordinator
import agent.WorkflowContext as SessionState
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import audio.AudioPlayer
import audio.Recorder
import chat.AIVideoCallbackItem
import agent.chat.AgentStoryboardController
import chat.ChatState
import agent.chat.GenerationMode
import agent.chat.HistorySidebarController
import chat.MaterialAddCallback
import agent.chat.PreparedRoleAsset
import agent.chat.MisaRoPolicyTarget
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import editor.EditorState
import java.io.File
import kotlinx.coroutines.launch
import app.common.LoginManager
import app.agent.MaterialAddDialog
import app.agent.MaterialCategory
import app.agent.MaterialItem
import app.util.PrefsStore
import tracking.EventTracker

/*
 * Part of the chat demo screen: state fields and the helpers that build,
 * merge and send material, video and character requests.
 */
class ToolsChatDemoActivity : BaseActivity<ActivityToolsChatDemoBinding>() {

    private val viewModel: ToolsChatViewModel by viewModels()
    private lateinit var historyPanelController: HistorySidebarController
    private lateinit var composerController: AgentStoryboardController
    private var sessionId: String? = null
    private var pendingChatCount: Int = 0

    private var lastUpdateTime: Long = 0

    private var creditDialogShowing = false

    private lateinit var selectionCoordinator: SelectionCoordinator

    private val chatState: ChatState
    private var isDirty = false
    private var pendingOperations = 0
    private var hasPendingChanges = false

    private val cacheLock: Any
    private val stateLock: Any
    private val saveLock: Any
    private val uploadLock: Any

    private lateinit var eventTracker: EventTracker

    private lateinit var chatAdapter: AgentChatAdapter

    private var pendingItems: Any? = null
    private var pendingVideoItems: List<MisaRoPolicyTarget>? = null

    private lateinit var audioPlayer: AudioPlayer
    private lateinit var eventHandler: Recorder
    private lateinit var editorState: EditorState

    private fun buildWorkflowSnapshot(): SessionState? {
        // No snapshot exists until a stage is set; empty lists are stored as null.
        val stage = chatState.stage ?: return null
        return SessionState(
            stage,
            chatState.script,
            chatState.characters.takeIf { it.isNotEmpty() },
            chatState.storyboards.takeIf { it.isNotEmpty() },
            chatState.videos.takeIf { it.isNotEmpty() },
            chatState.timbre?.voice,
            chatState.timbre?.title
        )
    }

    private fun sendChatMessage(
        role: String,
        content: String,
        type: String,
        modelVersion: String?,
        workflowSwitch: String? = null,
        giveUpReason: String? = null
    ) {
        getTracker().sendChat(role, content, type, modelVersion, workflowSwitch, giveUpReason, null, null)
    }

    private fun decrementPendingSaves() {
        // The counter never drops below zero even if more saves finish than were started.
        if (pendingOperations > 0) {
            pendingOperations--
        }
    }

    /**
     * The key is the session id, or the user id when there is no session, plus the type; the
     * request's start time is recorded under it, so a repeated key overwrites the earlier start
     * time.
     */
    private fun generateRequestKey(type: String) = "${sessionId ?: getUserIdOrGuest()}#$type".also {
        getTracker().startTimes[it] = System.currentTimeMillis()
    }

    private fun onPendingTaskFinished() {
        // The count is clamped at zero, but the send button is refreshed either way.
        if (pendingChatCount > 0) pendingChatCount--
        refreshSendButton()
    }

    companion object {
        private const val CHAT_PROMPT_SCENE_KEY_PREFIX = "agent_chat_prompt_scene_"
        private const val AGENT_MATERIAL_ADD_DIALOG_TAG = "AgentMaterialAddDialog"

        fun defaultVideoStyle() = ResponseStyleDataVTran(
            1,
            1,
            9,
            50,
            "255,255,255,1",
            false,
            "255,255,255,1",
            1,
            false,
            "0,0,0,0",
            50,
            false,
            false,
            false,
            1.0f,
            1,
            2
        )

        fun mergeImageEditResults(activity: ToolsChatDemoActivity, items: List<AIVideoCallbackItem>) {
            if (items.isEmpty()) return
            // One entry per target and mode; files are merged and the latest non-blank prompt wins.
            val aggregated = items.groupBy { Pair(Triple(it.source, it.index, it.targetName), it.mode) }
                .map { (_, group) ->
                    val first = group.first()
                    AIVideoCallbackItem(
                        source = first.source,
                        index = first.index,
                        targetName = first.targetName,
                        description = first.description,
                        files = group.flatMap { it.files }.distinct(),
                        mode = first.mode,
                        prompt = group.asReversed().firstOrNull {
                            !it.prompt.isNullOrBlank()
                        }?.prompt
                    )
                }

            // When the aggregated entries disagree on mode, or there are none, the edit is
            // reported as a plain generation rather than one of the edit modes.
            val mode = aggregated.map { it.mode }.distinct().singleOrNull() ?: GenerationMode.GENERATION
            // The reported prompt is the first non-blank prompt across all targets in group order,
            // so a later target's prompt is ignored once an earlier one has one.
            val prompt = aggregated.firstNotNullOfOrNull {
                it.prompt.takeIf { prompt -> !prompt.isNullOrBlank() }
            }
            val files = aggregated.flatMap { it.files }.distinct()
            activity.pendingItems = aggregated

            // This relies on the declaration order of GenerationMode; reordering its constants
            // changes which edit source is reported.
            val editSource = when (mode.ordinal) {
                0 -> "image_generation"
                1 -> "character_ai_edit"
                2 -> "storyboard_ai_edit"
                else -> throw NoWhenBranchMatchedException()
            }

            activity.reportVideoEdit(null, null, prompt, files, editSource)
        }

        fun mergeVideoGenerationResults(activity: ToolsChatDemoActivity, items: List<MisaRoPolicyTarget>) {
            if (items.isEmpty()) return
            // Entries sharing a shot index collapse into one, keeping the first entry's prompts
            // and subtitle and merging only the files without duplicates.
            val aggregated = items.groupBy { it.index }
                .map { (key, group) ->
                    group.first().copy(
                        index = key as Int,
                        files = group.flatMap { it.files }.distinct()
                    )
                }
            // The merged list replaces any earlier pending video items rather than adding to them.
            activity.pendingVideoItems = aggregated
            activity.reportVideoEdit(null, null, null, aggregated.flatMap { it.files }.distinct(), "video_generation")
        }

        private fun markVideoSucceeded(result: VideoTaskResult): VideoTaskResult {
            return result.copy(
                status = if (hasVideoUrl(result)) VideoTaskStatus.SUCCEEDED else result.status
            )
        }

        private fun resolveLocalFilePath(path: String?): String? {
            val raw = path?.trim()?.takeIf { it.isNotBlank() } ?: return null
            // Only a file URI or an absolute path is accepted; content URIs and relative paths
            // yield null, as does a path that does not point to an existing regular file.
            val localPath = when {
                raw.startsWith("file://", ignoreCase = true) -> Uri.parse(raw).path
                raw.startsWith("/") -> raw
                else -> null
            }?.takeIf { File(it).isFile } ?: return null
            return localPath
        }

        private fun buildPendingMaterial(material: MaterialItem): PreparedRoleAsset? {
            // A material without a usable local file or without a non-blank OSS object is not
            // prepared at all, so the caller sees null instead of a partial asset.
            val localImagePath = resolveLocalFilePath(material.localImagePath) ?: return null
            return PreparedRoleAsset(
                selected = material,
                localImagePath = localImagePath,
                imageOssObject = material.imageOssObject?.takeIf { it.isNotBlank() } ?: return null,
                imageOssUpdatedAt = material.imageOssUpdatedAt ?: System.currentTimeMillis()
            )
        }

        private fun applyMaterialToCharacter(
            result: CharacterImageResult,
            pendingMaterial: PreparedRoleAsset
        ): CharacterImageResult {
            // The character is switched to the local image and marked as awaiting generation, and
            // any earlier failure state and message are cleared.
            return result.copy(
                imageType = null,
                imageUrl = pendingMaterial.localImagePath,
                characterAsset = pendingMaterial.selected.imageUrl,
                isFailed = false,
                message = null,
                profileImageOssObject = pendingMaterial.imageOssObject,
                profileImageOssUpdatedAt = pendingMaterial.imageOssUpdatedAt,
                resourceId = pendingMaterial.selected.nodeId,
                sourceAssetId = pendingMaterial.selected.resourceId,
                awaitingGeneration = true
            )
        }

        fun saveChatPromptScene(info: AgentSessionInfo) {
            PrefsStore.getInstance().putString(
                "$CHAT_PROMPT_SCENE_KEY_PREFIX${getUserIdOrGuest()}",
                info.name
            )
        }

        fun getUserIdOrGuest(): String {
            val userId = LoginManager.getUserInfo()?.user?.user_id
            // A missing or blank user id falls back to the guest key, so all signed-out users
            // share one stored prompt scene.
            return userId?.takeIf { !it.isBlank() } ?: "guest"
        }

        private fun materialKindParams(kind: MaterialCategory): Map<String, String> {
            val value = when (kind) {
                // Clothing is reported under the same kind as roles.
                MaterialCategory.ROLE,
                MaterialCategory.CLOTHING -> "role"
                MaterialCategory.SCENE -> "scene"
                MaterialCategory.PROP -> "prop"
            }
            return mapOf(
                "materialKind" to value
            )
        }

        private fun showMaterialAddDialog(
            activity: ToolsChatDemoActivity,
            callback: MaterialAddCallback? = null,
            initialKind: AssetKind? = null,
            defaultLibraryKind: AssetKind? = null,
            initialName: String? = null
        ) {
            // Only one material add dialog is shown at a time; a second request while one is
            // attached under the tag is ignored.
            if (activity.supportFragmentManager.findFragmentByTag(AGENT_MATERIAL_ADD_DIALOG_TAG) != null) {
                return
            }
            val dialog = MaterialAddDialog()
            if (initialKind != null) {
                dialog.initialKind = initialKind
                dialog.currentKind = initialKind
                if (dialog.isAdded) {
                    dialog.refreshKindViews()
                }
            }
            // The library kind is only a fallback when no initial kind was given and no material
            // is being edited.
            if (defaultLibraryKind != null && dialog.editingMaterial == null && dialog.initialKind == null) {
                dialog.currentKind = defaultLibraryKind
                if (dialog.isAdded) {
                    dialog.refreshKindViews()
                }
            }
            if (initialName != null) {
                val name = initialName.takeIf { !it.isBlank() }
                // A blank initial name is ignored, and the name is never applied while an existing
                // material is being edited.
                if (name != null && dialog.editingMaterial == null) {
                    dialog.initialName = name
                    if (dialog.isAdded) {
                        val text = dialog.binding.etName.text
                        // Text already typed into the name field is never overwritten; after
                        // filling it the cursor is placed at the end.
                        if (text.isNullOrBlank()) {
                            dialog.binding.etName.setText(name)
                            val etName = dialog.binding.etName
                            etName.setSelection(dialog.binding.etName.text?.length ?: 0)
                        }
                    }
                }
            }
            dialog.isAgentMode = true
            dialog.onOpenLibrary = { activity.openMaterialLibrary(dialog) }
            dialog.onMaterialAdded = { material -> activity.addMaterialFromDialog(dialog, material, callback) }
            dialog.show(activity.supportFragmentManager, AGENT_MATERIAL_ADD_DIALOG_TAG)
        }

        private fun kindToParams(kind: AssetKind): Map<String, String> {
            val mapped = when (kind) {
                AssetKind.ROLE -> "role"
                AssetKind.SCENE -> "scene"
                AssetKind.PROP -> "prop"
                else -> throw NoWhenBranchMatchedException()
            }
            return mapOf("materialKind" to mapped)
        }

        private fun mapScenesToCharacters(
            script: AgentScriptResponse,
            characters: List<CharacterImageResult>
        ): Map<Int?, String?> {
            if (script.scenes.isEmpty()) return emptyMap()
            // If several characters share a name, the last one wins in the lookup.
            val characterMap = characters.associateBy { it.name }
            // Each scene maps to the image of its first listed character that has one; scenes with
            // no matching character, or none with an image, map to null.
            return script.scenes.associate { scene ->
                scene.index to scene.resolvedCharacters().asSequence()
                    .mapNotNull { characterMap[it] }
                    .mapNotNull { it.imageUrl }
                    .firstOrNull()
            }
        }

        private fun mapStoryboardResults(items: ArrayList<StoryboardImageResult>): ArrayList<MisaRoPolicyTarget> {
            // Shots are sorted by index before mapping, and the voiceover becomes the subtitle;
            // files start empty.
            return ArrayList(items.sortedBy { it.index }.map { shot ->
                MisaRoPolicyTarget(
                    index = shot.index,
                    prompt = shot.prompt,
                    motionPrompt = shot.motionPrompt,
                    subtitle = shot.voiceover,
                    files = emptyList(),
                )
            })
        }

        private fun mapVideoTaskResults(results: List<VideoTaskResult>): ArrayList<MisaRoPolicyTarget> {
            return ArrayList(
                results.sortedBy { it.index }.map { r ->
                    MisaRoPolicyTarget(
                        index = r.index,
                        prompt = r.prompt,
                        motionPrompt = r.motionPrompt,
                        subtitle = r.subtitleContent,
                        files = emptyList(),
                    )
                }
            )
        }

        private fun startAgentRequest(
            activity: ToolsChatDemoActivity,
            text: String,
            forceAuto: Boolean = true,
            allowReuse: Boolean = false
        ) {
            activity.lifecycleScope.launch {
                activity.runAgentRequest(text, forceAuto, allowReuse)
            }
        }

        private fun scrollChatToBottom(activity: ToolsChatDemoActivity) {
            activity.binding.rvChat.apply {
                post {
                    // The scroll waits for the next layout pass and is skipped when the chat list
                    // is empty.
                    if (activity.chatAdapter.itemCount <= 0) return@post
                    activity.binding.nsvEmpty.smoothScrollTo(0, activity.binding.rvChat.bottom)
                }
            }
        }

        private fun mergeMaterialResults(
            activity: ToolsChatDemoActivity,
            pendingMaterials: Map<String, PreparedRoleAsset>
        ) {
            if (pendingMaterials.isEmpty()) return

            // Character names are trimmed before lookup, so the pending map must be keyed by
            // trimmed names; characters with no match are kept unchanged.
            val updated = activity.chatState.characters.map { item ->
                val key = item.name.trim()
                pendingMaterials[key]?.let { pending -> applyMaterialToCharacter(item, pending) } ?: item
            }

            // Each distinct material is applied once even if it was chosen for several characters;
            // identity falls back from nodeId to resourceId to id.
            pendingMaterials.values.distinctBy { role ->
                role.selected.nodeId ?: role.selected.resourceId ?: role.selected.id
            }.forEach { role -> activity.applyConfigChange(role) }

            // The chat history is updated after the config changes have been applied.
            activity.updateChatHistory(ArrayList(updated))
        }
    }
}
