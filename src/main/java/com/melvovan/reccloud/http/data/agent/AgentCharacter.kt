/*
 * Describes one character as a Gson-mapped data class, with snake_case JSON keys renamed through
 * SerializedName imported as FieldName.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Only name and appearancePrompt must be given when constructed in Kotlin.
 */
data class AgentCharacter(
    /**
     * 角色ID
     */
    @FieldName("id")
    val id: String? = "",

    /**
     * 角色名称
     */
    @FieldName("name")
    val name: String,

    /**
     * 外貌描述
     */
    @FieldName("appearance_prompt")
    val appearancePrompt: String,

    /**
     * 配音描述
     */
    @FieldName("voice_prompt")
    val voice_prompt: String? = "",

)
