/*
 * Sends Expose_AIVideo analytics events for AI video generation: a generate click, a task's final
 * result, and an insufficient-points failure. reportGenerateClick registers the message and its
 * task id in two in-memory collections, and reportTaskResult later reads them. A result is
 * reported only for a message that was clicked before and only once its generation reaches a
 * terminal status, after which the message is forgotten. All events go through upload, which logs
 * any exception from the analytics call instead of throwing it.
 */
package ralmevex

import app.analytics.Analytics
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.aivideo.AIVideoGeneration
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail
import java.util.Locale

object AIVideoAnalytics {
    /**
     * Holds messages still waiting for a final result; removing an id once it is reported means
     * each click yields at most one result event.
     */
    private val trackedMessageIds = linkedSetOf<String>()
    /**
     * Keeps the task id seen at click time, used when the later detail carries a blank task id.
     */
    private val taskIds = linkedMapOf<String, String>()
    var enabled = false

    fun reportGenerateClick(
        messageId: String,
        prompt: String?,
        detail: AIVideoMessageDetail,
    ) {
        trackedMessageIds.add(messageId)
        // Stores an empty string when the generation has no task id yet.
        taskIds[messageId] = detail.generation.taskId.orEmpty()
        upload(
            "clickButton" to "real_GenerateVideo",
            "prompt" to prompt,
            "task_id" to detail.generation.taskId.orEmpty(),
        )
    }

    fun reportTaskResult(
        messageId: String,
        detail: AIVideoMessageDetail,
    ) {
        // Results for messages that never went through reportGenerateClick are dropped.
        if (messageId !in trackedMessageIds) return

        val status = detail.generation.status()
        // QUEUED and GENERATING return here and keep the message tracked, so a later call can
        // still report it, e.g. state 0 is ignored now and state 1 is reported later.
        if (status != AnalyticsStatus.SUCCESS &&
            status != AnalyticsStatus.FAILED &&
            status != AnalyticsStatus.CONTENT_VIOLATION &&
            status != AnalyticsStatus.RESULT_INVALID
        ) {
            return
        }

        trackedMessageIds.remove(messageId)
        // For example, a task id of " " in the detail falls back to the id stored at click time.
        val currentTaskId = detail.generation.taskId?.takeUnless { it.isBlank() }
            ?: taskIds[messageId].orEmpty()
        taskIds.remove(messageId)

        if (status == AnalyticsStatus.SUCCESS) {
            upload("isSuccess" to "1", "task_id" to currentTaskId)
            return
        }

        // A non-blank failReason wins; otherwise state 1 with a blank videoUrl gives
        // "video_url_empty", and state -1 gives "unknown".
        val reason = detail.generation.failReason.orEmpty().ifBlank {
            when (status) {
                AnalyticsStatus.CONTENT_VIOLATION -> "content_violation"
                AnalyticsStatus.RESULT_INVALID -> "video_url_empty"
                else -> "unknown"
            }
        }
        // For language "en" and country "US", getCountryCode gives "en_US", lowercased here to
        // "en_us".
        val country = Locale.getDefault().language.getCountryCode().lowercase(Locale.getDefault())
        upload(
            "isSuccess" to "0",
            "reason" to reason,
            "country" to country,
            "message" to reason,
            "status" to detail.generation.state.toString(),
            "task_id" to currentTaskId,
        )
    }

    /**
     * Needs no tracked message, so it sends a fixed failure event with an empty task id.
     */
    fun reportInsufficientPoints() {
        val country = Locale.getDefault().language.getCountryCode().lowercase(Locale.getDefault())
        upload(
            "isSuccess" to "0",
            "reason" to "insufficient points",
            "country" to country,
            "message" to "insufficient points",
            "status" to "19105",
            "task_id" to "",
        )
    }

    /** Whether the page-shown event was already sent. */
    var pageShown = false

    /** Sends one Expose_AIVideo event with the given fields. */
    fun track(params: Map<String, String?>) = upload(*params.toList().toTypedArray())

    /**
     * Null values stay in the map as null.
     */
    fun upload(vararg pairs: Pair<String, String?>) {
        runCatching {
            Analytics.trackEvent("Expose_AIVideo", pairs.toMap())
        }.onFailure {
            Logger.e("AIVideoAnalytics", "Upload AI video analytics failed: ${it.message}")
        }
    }

    // Maps the generation state of a task to its analytics status
    private fun AIVideoGeneration.status(): AnalyticsStatus = when (state) {
        -16 -> AnalyticsStatus.CONTENT_VIOLATION
        -1 -> AnalyticsStatus.FAILED
        // Any state not listed here counts as GENERATING and so is not terminal.
        0 -> AnalyticsStatus.QUEUED
        // State 1 counts as success only when a non-blank video URL is present.
        1 -> if (videoUrl.isNullOrBlank()) AnalyticsStatus.RESULT_INVALID else AnalyticsStatus.SUCCESS
        else -> AnalyticsStatus.GENERATING
    }

    // Joins the lowercased language with the country of the default locale
    private fun String.getCountryCode(): String =
        lowercase(Locale.getDefault()) + "_" + Locale.getDefault().country
}
