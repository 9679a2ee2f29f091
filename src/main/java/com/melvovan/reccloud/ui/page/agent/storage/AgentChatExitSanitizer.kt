/*
 * Cleans a saved chat history on exit so that only well-formed messages remain. sanitize walks the
 * list once, dispatches on each ChatMessageItem subtype, and builds a new list of trimmed,
 * defaulted or clamped copies. Entries that fail a check are skipped and counted. When
 * closeOnExitActiveState is true, loading entries that have no taskId are turned into failures
 * that carry an error message. The object holds no state between calls, so each call depends only
 * on its input list and the app's string resources.
 */
package com.melvovan.reccloud.ui.page.agent.storage

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

object AgentChatExitSanitizer {

    private const val TAG = "AgentChatExitSanitizer"

    /**
     * Reads the localized failure text from the application context on every call, so
     * BaseApplication.instance must already be set before sanitize reaches a loading entry. It is
     * only called when an entry has no error of its own.
     */
    private fun defaultFailMessage(): String {
        return BaseApplication.instance.applicationContext
            .getString(R.string.key_videoagent_failed)
    }

    /**
     * 退出清理：
     * 1) 丢弃字段缺失明显（空文案/关键字段空/结构异常）的条目
     * 2) 视频配置中为空的字段使用默认配置的值
     * 3) 数值类字段异常时按 0 兜底（如价格、次数、分镜 index）
     * 4) 角色/分镜/视频结果中仍在加载且没有 taskId 的条目在退出时收敛为失败态
     */
    fun sanitize(
        items: List<ChatMessageItem>,
        closeOnExitActiveState: Boolean = true,
    ): List<ChatMessageItem> {
        // Sized to the input because the output can never hold more items than the input, only the
        // same number or fewer.
        val result = ArrayList<ChatMessageItem>(items.size)
        // Counts dropped whole items and also dropped sub-entries inside Character, Storyboard,
        // Video and VideoExport items. So it can be larger than items.size minus result.size;
        // Loading items are removed without being counted.
        var dropCount = 0

        // Returning from the forEachIndexed label skips the current item only and never stops the
        // loop; index is used just for log messages.
        items.forEachIndexed { index, item ->
            when (item) {
                is ChatMessageItem.User -> {
                    // The trimmed text is what gets stored, so a kept message loses its leading
                    // and trailing whitespace, for example "  hi " is saved as "hi".
                    val text = item.text.trim()
                    if (text.isBlank()) {
                        dropCount++
                        Log.w(TAG, "drop invalid User item at index=$index: blank text")
                        return@forEachIndexed
                    }
                    // Adds a copy rather than the original so the stored text is the trimmed one.
                    result.add(item.copy(text = text))
                }

                is ChatMessageItem.AI.Text -> {
                    val text = item.text.trim()
                    if (text.isBlank()) {
                        dropCount++
                        Log.w(TAG, "drop invalid AI.Text item at index=$index: blank text")
                        return@forEachIndexed
                    }
                    result.add(item.copy(text = text))
                }

                is ChatMessageItem.AI.VideoConfig -> {
                    // Each of the four string fields is checked on its own; a blank style with a
                    // valid ratio keeps the ratio and takes only the default style.
                    val config = item.config
                    // A fresh AgentVideoBaseConfig() supplies the fallback values, so whatever its
                    // constructor defaults are become the saved values.
                    val defaults = AgentVideoBaseConfig()
                    result.add(
                        item.copy(
                            AgentVideoBaseConfig(
                                style = config.style.takeIf { it.isNotBlank() } ?: defaults.style,
                                duration = config.duration.takeIf { it.isNotBlank() }
                                    ?: defaults.duration,
                                ratio = config.ratio.takeIf { it.isNotBlank() } ?: defaults.ratio,
                                resolution = config.resolution.takeIf { it.isNotBlank() }
                                    ?: defaults.resolution,
                                isConfirmed = config.isConfirmed,
                            ),
                            null,
                        )
                    )
                }

                is ChatMessageItem.AI.QuoteConfirm -> {
                    // Each count and price is clamped from below only: -3 becomes 0, while 0 and
                    // 12 stay unchanged, and large values are kept as they are.
                    result.add(
                        item.copy(
                            screenwriterCount = item.screenwriterCount.coerceAtLeast(0),
                            characterCount = item.characterCount.coerceAtLeast(0),
                            storyboardCount = item.storyboardCount.coerceAtLeast(0),
                            videoCount = item.videoCount.coerceAtLeast(0),
                            screenwriterPrice = item.screenwriterPrice.coerceAtLeast(0),
                            characterPrice = item.characterPrice.coerceAtLeast(0),
                            storyboardPrice = item.storyboardPrice.coerceAtLeast(0),
                            videoPrice = item.videoPrice.coerceAtLeast(0),
                            totalCost = item.totalCost.coerceAtLeast(0),
                        )
                    )
                }

                is ChatMessageItem.AI.Script -> {
                    // Reading the property inside runCatching means an exception thrown while
                    // getting it is treated the same as a null script.
                    val script = runCatching { item.script }.getOrNull()
                    // A script with a null or empty scenes list is dropped; a valid script is kept
                    // unchanged, without being copied.
                    if (script == null || script.scenes.isNullOrEmpty()) {
                        dropCount++
                        Log.w(TAG, "drop invalid AI.Script item at index=$index: script/scenes invalid")
                        return@forEachIndexed
                    }
                    result.add(item)
                }

                is ChatMessageItem.AI.VoiceSelect -> {
                    // Both values are trimmed before the check, so an id made only of spaces
                    // counts as blank.
                    val voiceId = item.voiceId.trim()
                    val voiceTitle = item.voiceTitle.trim()
                    if (voiceId.isBlank() || voiceTitle.isBlank()) {
                        dropCount++
                        Log.w(
                            TAG,
                            "drop invalid AI.VoiceSelect item at index=$index: voiceId/title blank"
                        )
                        return@forEachIndexed
                    }
                    result.add(item.copy(voiceId = voiceId, voiceTitle = voiceTitle))
                }

                is ChatMessageItem.AI.Loading -> {
                    // Transient placeholder, not kept
                }

                is ChatMessageItem.AI.Character -> {
                    // A failed read or a null list becomes an empty list; that leads to the item
                    // being dropped below.
                    val characters = runCatching { item.characters }.getOrNull() ?: emptyList()
                    // The mapping runs before the filter, so an image that was just converted into
                    // a failure is still checked for its name and can still be dropped.
                    val sanitizedImages = characters.map { image ->
                        if (closeOnExitActiveState && image.isLoading &&
                            (image.taskId.isNullOrBlank())
                        ) {
                            // An existing error message is kept; the default failure text is used
                            // only when error is null. Images that have a taskId stay loading.
                            image.copy(
                                isLoading = false,
                                error = image.error ?: defaultFailMessage(),
                            )
                        } else {
                            image
                        }
                    }.filter { image ->
                        val name = runCatching { image.name }.getOrNull().orEmpty()
                        // Every image removed here adds one to dropCount. For example, two unnamed
                        // images in one item add 2, and if none are left the empty-item check adds
                        // 1 more.
                        val nameOk = name.trim().isNotBlank()
                        if (!nameOk) {
                            dropCount++
                            Log.w(
                                TAG,
                                "drop invalid Character image at index=$index: name blank"
                            )
                        }
                        nameOk
                    }
                    // Covers both an unreadable list and a list whose images were all filtered
                    // out.
                    if (sanitizedImages.isEmpty()) {
                        dropCount++
                        Log.w(
                            TAG,
                            "drop invalid AI.Character item at index=$index: characters empty"
                        )
                        return@forEachIndexed
                    }
                    // Only the filtered list is stored, so the surviving images keep their
                    // original order.
                    result.add(item.copy(characters = sanitizedImages))
                }

                is ChatMessageItem.AI.Storyboard -> {
                    val storyboards = runCatching { item.storyboards }.getOrNull() ?: emptyList()
                    // Same failure rule as for characters: a loading image without a taskId stops
                    // loading and receives an error.
                    val sanitizedImages = storyboards.map { image ->
                        if (closeOnExitActiveState && image.isLoading &&
                            (image.taskId.isNullOrBlank())
                        ) {
                            image.copy(
                                isLoading = false,
                                error = image.error ?: defaultFailMessage(),
                            )
                        } else {
                            image
                        }
                    }.filter { image ->
                        val sceneIndex = runCatching { image.index }.getOrDefault(0)
                        val prompt = runCatching { image.prompt }.getOrNull().orEmpty()
                        // A failed read of index becomes 0, which fails this check. Scene index 0
                        // or any negative value is dropped, so index 1 with prompt "sky" is kept,
                        // while index 0 with the same prompt is removed.
                        val valid = sceneIndex > 0 && prompt.trim().isNotBlank()
                        if (!valid) {
                            dropCount++
                            Log.w(
                                TAG,
                                "drop invalid Storyboard image at index=$index: sceneIndex/prompt invalid"
                            )
                        }
                        valid
                    }
                    if (sanitizedImages.isEmpty()) {
                        dropCount++
                        Log.w(
                            TAG,
                            "drop invalid AI.Storyboard item at index=$index: storyboards empty"
                        )
                        return@forEachIndexed
                    }
                    // The item is saved with only the storyboard images that passed the check.
                    result.add(item.copy(storyboards = sanitizedImages))
                }

                is ChatMessageItem.AI.Video -> {
                    val videos = runCatching { item.videos }.getOrNull() ?: emptyList()
                    // Unlike the image branches, this sets status to FAILED and does not assign
                    // isLoading; the isLoading condition is only read here.
                    val sanitizedVideos = videos.map { video ->
                        if (closeOnExitActiveState && video.isLoading &&
                            (video.taskId.isNullOrBlank())
                        ) {
                            video.copy(
                                status = VideoTaskStatus.FAILED,
                                error = video.error ?: defaultFailMessage(),
                            )
                        } else {
                            video
                        }
                    }.filter { video ->
                        val sceneIndex = runCatching { video.index }.getOrDefault(0)
                        val prompt = runCatching { video.prompt }.getOrNull().orEmpty()
                        // Same validity rule as for storyboards: the scene index must be at least
                        // 1 and the trimmed prompt must not be blank.
                        val valid = sceneIndex > 0 && prompt.trim().isNotBlank()
                        if (!valid) {
                            dropCount++
                            Log.w(
                                TAG,
                                "drop invalid Video result at index=$index: " +
                                    "sceneIndex/prompt invalid"
                            )
                        }
                        valid
                    }
                    if (sanitizedVideos.isEmpty()) {
                        dropCount++
                        Log.w(
                            TAG,
                            "drop invalid AI.Video item at index=$index: videos empty"
                        )
                        return@forEachIndexed
                    }
                    // The item is saved with only the video results that passed the check.
                    result.add(item.copy(videos = sanitizedVideos))
                }

                is ChatMessageItem.AI.VideoExport -> {
                    val videos = runCatching { item.videos }.getOrNull() ?: emptyList()
                    // Applies the same FAILED conversion and validity rules as the AI.Video
                    // branch, to the export item's videos.
                    val sanitizedVideos = videos.map { video ->
                        if (closeOnExitActiveState && video.isLoading &&
                            (video.taskId.isNullOrBlank())
                        ) {
                            video.copy(
                                status = VideoTaskStatus.FAILED,
                                error = video.error ?: defaultFailMessage(),
                            )
                        } else {
                            video
                        }
                    }.filter { video ->
                        val sceneIndex = runCatching { video.index }.getOrDefault(0)
                        val prompt = runCatching { video.prompt }.getOrNull().orEmpty()
                        val valid = sceneIndex > 0 && prompt.trim().isNotBlank()
                        if (!valid) {
                            dropCount++
                            Log.w(
                                TAG,
                                "drop invalid VideoExport result at index=$index: " +
                                    "sceneIndex/prompt invalid"
                            )
                        }
                        valid
                    }
                    // An export item with no valid videos left is dropped and counted once, on top
                    // of the counts for its removed entries.
                    if (sanitizedVideos.isEmpty()) {
                        dropCount++
                        Log.w(
                            TAG,
                            "drop invalid AI.VideoExport item at index=$index: videos empty"
                        )
                        return@forEachIndexed
                    }
                    result.add(item.copy(videos = sanitizedVideos))
                }
            }
        }

        // Logs a summary only when something was dropped, so a clean history produces no summary
        // line.
        if (dropCount > 0) {
            Log.w(
                TAG,
                "sanitize dropped abnormal items: dropped=$dropCount, raw=${items.size}, saved=${result.size}"
            )
        }
        // The input list is never modified; callers must use this returned list to keep the
        // cleaned result.
        return result
    }
}
