/*
 * Holds a batch of storyboard image results and derives from them whether the batch is complete,
 * how many images succeeded and whether to show the confirm button.
 */
package com.melvovan.reccloud.http.data.agent

// 分镜图片数据类
data class StoryboardImagesData(
    var storyboards: List<StoryboardImageResult>,
    var isGenerating: Boolean,
    var isConfirmed: Boolean = false,
    var isEditable: Boolean = true
) {
    fun isAllCompleted(): Boolean = !isGenerating && storyboards.all { !it.isLoading }
    /**
     * Counts only entries that have an image URL and no error.
     */
    val successCount: Int get() = storyboards.count { it.imageURL != null && it.error == null }
    val totalCount: Int get() = storyboards.size
    val shouldShowConfirmButton: Boolean get() = isAllCompleted() && successCount > 0 && !isConfirmed
}
