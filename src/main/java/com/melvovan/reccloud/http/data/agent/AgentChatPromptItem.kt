/*
 * Carries one chat prompt setting per scene: model, system prompt, temperature and token cap, with
 * two keys renamed for JSON.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * All five fields are required and non-null.
 */
data class AgentChatPromptItem(
    /**
     * 场景
     */
    val scene: String,

    /**
     * 模型名称
     */
    val model: String,

    /**
     * 系统提示词
     */
    @FieldName("system_prompts")
    val systemPrompts: String,

    /**
     * 温度系数
     */
    val temperature: Float,

    /**
     * 最大令牌数
     */
    @FieldName("max_tokens")
    val maxTokens: Int,
)
