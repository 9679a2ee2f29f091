/*
 * Top-level agent script reply holding settings, title, main characters and scenes, with JSON keys
 * mapped through the aliased SerializedName.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentScriptResponse(
    @b_2("project_settings")
    val projectSettings: AgentProjectSettings? = null,

    @b_2("title")
    val title: String? = null,

    @b_2("main_character")
    val mainCharacter: List<AgentCharacter> = emptyList(),

    @b_2("scenes")
    val scenes: List<AgentScene> = emptyList(),
)
