/*
 * Wraps a list of TimbreItem voices, empty by default.
 */
package com.melvovan.reccloud.http.data.agent

import com.melvovan.reccloud.http.data.textspeech.TimbreItem

data class AgentVoiceListResponse(
    val items: List<TimbreItem> = emptyList()
)
