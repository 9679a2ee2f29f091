/*
 * Carries one realtime key-points reply, and the defaults give each field a value when none is
 * supplied.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

/**
 * Only topic, new_topic and points can be reassigned after construction.
 */
data class RealtimeKeyPointsResult(
    val current_sequence_id: Int = 0,
    val keywords: List<String> = emptyList(),
    var new_topic: String = "",
    val next_sequence_id: Int = 1,
    var points: List<String> = emptyList(),
    val polish_status: Int = 0,
    val task_id: String = "",
    val task_status: Int =0,
    val topic_continuation: Boolean = false,
    var topic: String = ""
): Serializable
