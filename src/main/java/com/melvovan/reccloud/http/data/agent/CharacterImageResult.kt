package com.melvovan.reccloud.http.data.agent

/**
 * Character Image Generation Result Model
 */
data class CharacterImageResult(
    val name: String,
    val prompt: String,
    var taskId: String? = null,
    var imageURL: String? = null,
    var remoteImageURL: String? = null,
    var isLoading: Boolean = true,
    var error: String? = null,
    var imageOssObject: String? = null,
    var imageOssUpdatedAt: Long? = null,
    var assetNodeId: String? = null,
    var assetResourceId: String? = null,
    var isSavedToAssetLibrary: Boolean = false,
    val id: String? = null,
)
