/*
 * Holds the progress of an agent conversation as one immutable value: the workflow stage reached
 * and what has been produced so far, from script through images to voice and subtitle style.
 */
package com.melvovan.reccloud.ui.page.agent.storage

import agent.AgentSessionInfo
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig

/**
 * Every field has a default, so an empty state needs no arguments, and copy() replaces only the
 * fields that are named.
 */
data class AgentConversationState(
    val currentStage: WorkflowStage? = null,
    val promptScene: AgentSessionInfo = AgentSessionInfo.BASIC,
    val baseConfig: AgentVideoBaseConfig = AgentVideoBaseConfig(),
    val currentScript: AgentScriptResponse? = null,
    val currentCharacterImages: List<CharacterImageResult> = emptyList(),
    val currentStoryboardImages: List<StoryboardImageResult> = emptyList(),
    val currentVoice: TimbreItem? = null,
    val subtitleStyle: ResponseStyleDataVTran? = null,
    val pendingVideoGenerationPrompt: String? = null
)
