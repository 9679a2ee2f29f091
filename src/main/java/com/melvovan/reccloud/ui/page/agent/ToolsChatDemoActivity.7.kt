package com.melvovan.reccloud.ui.page.agent

import agent.AgentSessionInfo
import agent.PpioAgent
import app.agent.AgentMaterialLibraryDialog
import app.agent.MaterialCategory
import app.agent.SpeakerChooseDialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import agent.chat.AgentState
import chat.ChatAction
import agent.chat.HistorySidebarController
import agent.chat.PreparedRoleAsset
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import credits.DialogFactory
import dialogs.AppConfig2
import kotlinx.coroutines.launch
import app.util.ToastUtils

class ToolsChatDemoActivity : BaseActivity<ActivityToolsChatDemoBinding>() {
    var agent: PpioAgent? = null
    lateinit var chatAdapter: AgentChatAdapter
    val chatState = AgentState()
    var chatActive = false
    var pendingChatCount = 0
    var creditDialogShowing = false
    lateinit var historyPanelController: HistorySidebarController

    override fun initBinding(): ActivityToolsChatDemoBinding {
        return ActivityToolsChatDemoBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Back closes the history sidebar first and only leaves the screen when the sidebar is
        // already closed.
        if (historyPanelController.sidebarOpen) {
            closeHistoryPanel()
        } else {
            super.onBackPressed()
        }
    }

    fun checkChatInProgress(action: ChatAction): Boolean {
        // Returns true when no chat is running and nothing is pending. Otherwise it shows a toast
        // that matches the requested action and returns false.
        if (!chatActive && pendingChatCount <= 0) return true
        val messageRes = when (action) {
            ChatAction.CREATE_CHAT -> R.string.key_videoagent_create_chating
            ChatAction.SWITCH_CHAT -> R.string.key_videoagent_switch_chating
        }
        ToastUtils.showOnMainThread(this, getString(messageRes), false)
        return false
    }

    fun updateChatHistory(characters: ArrayList<CharacterImageResult>) {
        chatState.updateCharacterImages(characters)
        getVideoConfigViewModel().submitCharacterImages(characters)
        // Generation is allowed only when there is at least one character and every one has an
        // image and has been saved to the asset library. An empty list never enables it.
        val canGenerate = characters.isNotEmpty() && characters.all { hasCharacterImage(it) && it.isSavedToAssetLibrary }
        chatAdapter.updateCharacters(characters, canGenerate)
        scrollChatToBottom(this)
    }

    fun loadMainCharacters(scriptResponse: AgentScriptResponse) {
        val materialsViewModel = getVideoConfigViewModel()
        val names = scriptResponse.mainCharacter.map { it.name }
        // Cancels any earlier character load, so a newer script response wins instead of racing
        // with an older one.
        materialsViewModel.characterLoadJob?.cancel(null)
        materialsViewModel.loading.value = false
        // Names are trimmed, blanks are dropped and duplicates are removed. For example, [" A",
        // "A", ""] becomes ["A"], and with no names left, no load is started.
        val characterNames = names.map { it.trim() }.filter { !it.isBlank() }.distinct()
        if (characterNames.isEmpty()) return
        materialsViewModel.characterLoadJob = materialsViewModel.viewModelScope.launch {
            materialsViewModel.loadScriptPackage(characterNames)
        }
    }

    fun setScriptCharacters(list: List<String>) {
        chatState.scriptCharacters = list
    }

    fun showMaterialReplacementDialog(position: Int, characters: List<CharacterImageResult>) {
        val result = characters.getOrNull(position) ?: return
        // Replacement is only offered while the workflow is at the character image stage.
        if (chatState.stage != WorkflowStage.CHARACTER_IMAGES) return
        // Map the result's slot type to a library category and an asset kind
        val category = when (getVideoConfigViewModel().slotType(result.id)) {
            "prop" -> MaterialCategory.PROP
            "char" -> MaterialCategory.CHARACTER
            "env" -> MaterialCategory.SCENE
            else -> MaterialCategory.ALL
        }
        val kind = when (category) {
            // An unrecognised slot type maps to ALL, which passes no asset kind to the
            // replacement.
            MaterialCategory.ALL -> null
            MaterialCategory.CHARACTER -> AssetKind.ROLE
            MaterialCategory.SCENE -> AssetKind.SCENE
            MaterialCategory.PROP -> AssetKind.PROP
        }
        // Keeps the dialog from opening twice, for example on a double tap.
        if (supportFragmentManager.findFragmentByTag("AgentMaterialReplacementDialog") != null) return
        val dialog = AgentMaterialLibraryDialog().apply {
            replaceMode = true
            defaultCategory = category
            initialCategory = category
            onMaterialSelected = { material ->
                getVideoConfigViewModel().applyReplacementMaterial(result, position, material, kind)
                dismiss()
            }
            onDismiss = {
                getVideoConfigViewModel().startLoading(false)
            }
        }
        dialog.show(supportFragmentManager, "AgentMaterialReplacementDialog")
        // The loading state started here is cleared by the dialog's onDismiss callback.
        getVideoConfigViewModel().startLoading(true)
    }

    fun showVoiceChooseDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("AgentVoiceChooseDialog") as? SpeakerChooseDialog
        // Closes any earlier voice dialog first, so only one stays on screen.
        fragment?.dismissAllowingStateLoss()
        SpeakerChooseDialog().show(supportFragmentManager, "AgentVoiceChooseDialog")
    }

    fun hideSoftKeyboard() {
        binding.etInput.clearFocus()
        binding.etInput.isCursorVisible = false
        // Falls back to the decor view when nothing has focus, so a window token is always
        // available.
        val view = currentFocus ?: window.decorView
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun applyConfigChange(updatedAsset: PreparedRoleAsset) {
        val materialsViewModel = getVideoConfigViewModel()
        val updatedMaterial = updatedAsset.selected.copy(
            url = updatedAsset.localImagePath,
            ossObject = updatedAsset.imageOssObject,
            ossUpdatedAt = updatedAsset.imageOssUpdatedAt
        )
        materialsViewModel.addMaterial(updatedMaterial)
    }

    fun reportVideoEdit(titleRes: Int?, messageRes: Int?, text: String?, words: List<String>?, source: String?) {
        // Does not open a second sensitive content dialog while one is already shown.
        if (supportFragmentManager.findFragmentByTag("SensitiveContentDialog") != null) return
        val dialog = AppConfig2.createSensitiveDialog(titleRes, messageRes, text, words, source)
        dialog.show(supportFragmentManager, "SensitiveContentDialog")
    }

    fun showCreditInsufficientDialog(featureName: String) {
        // Showing a fragment after the state is saved or while the activity is going away would
        // throw, so the dialog is skipped entirely in those cases.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        // The flag can go stale if the dialog was dismissed. It only blocks a new dialog while the
        // tagged fragment is still added and not being removed; otherwise it is reset.
        if (creditDialogShowing) {
            val dialogFragment = supportFragmentManager.findFragmentByTag("AiTextExtraction_NotEnough")
            if (dialogFragment?.isAdded == true && !dialogFragment.isRemoving) return
            creditDialogShowing = false
        }
        if (supportFragmentManager.findFragmentByTag("AiTextExtraction_NotEnough") != null) {
            creditDialogShowing = true
            return
        }
        creditDialogShowing = true
        val dialog = DialogFactory.createDialog(
            pageName = "Function",
            function = "VideoAgent",
            buttonType = featureName,
            costTime = "credit_insufficient"
        )
        dialog.show(supportFragmentManager, "AiTextExtraction_NotEnough")
        // Keeps the flag set for a short window after show(), because the fragment may not yet be
        // findable by tag. Repeated calls in that window are dropped instead of stacking dialogs.
        binding.root.postDelayed({
            creditDialogShowing = false
        }, 300L)
    }

    fun getSceneDurationSeconds(): Int {
        val durationStr = agent?.sessionInfo ?: AgentSessionInfo.BASIC
        val originalConfig = (getVideoConfigViewModel().config.value) ?: return durationStr.durationSeconds()
        val sceneConfig = applySceneConfig(originalConfig, durationStr)
        val normalizedDurationRaw = sceneConfig.eachScenesDuration
        val sceneDuration = "${durationStr.durationSeconds()}S"
        val normalized = getStyleResolver().normalizeDuration(normalizedDurationRaw, sceneDuration)
        // Keeps only the digits of the normalized text, so a value like "8S" yields 8. A result
        // below 1 is raised to 1, and if no digits remain, the session's own duration is returned
        // instead.
        return normalized.filter { it.isDigit() }.toIntOrNull()?.coerceAtLeast(1) ?: durationStr.durationSeconds()
    }
}
