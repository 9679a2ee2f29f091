/*
 * Refreshes asset nodes for each id through the activity's view model, then rebuilds each
 * character result against its node's media. A failed lookup is logged and left out, so results
 * pointing at it come back unchanged. When the result already has a local image and a storage
 * object, only the remote URL and resource id change. Otherwise the agent restores a workflow
 * source from the media URL, and that source's image replaces the result's when both its image and
 * storage object are present.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.assetlib.AssetNode
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * Fills the library image URL and resource id on character results from refreshed asset nodes.
 * Results with no node id, no refreshed node or no matching media are returned unchanged.
 */
class CharacterAssetResolver(
    private val nodeIds: List<String>,
    private val characterResults: List<CharacterImageResult>,
    private val activity: ToolsChatDemoActivity
) {
    suspend fun resolve(): List<CharacterImageResult> {
        // Lookups run one after another in nodeIds order; for a duplicate id, toMap keeps the last
        // response.
        val nodesById: Map<String, AssetNode> = nodeIds.mapNotNull { nodeId ->
            when (val resp = activity.videoConfigViewModel.getAssetNode(nodeId)) {
                is ApiResult.Success -> nodeId to resp.data
                is ApiResult.Failure -> {
                    Log.w(
                        activity.TAG,
                        "refresh asset node failed: nodeId=$nodeId, message=${resp.message}"
                    )
                    // Returning null drops the id from the map, so any result with that node id
                    // hits the early return at the node lookup below.
                    null
                }
            }
        }.toMap()

        return characterResults.map { result ->
            val assetNodeId = result.assetNodeId ?: return@map result
            val node = nodesById[assetNodeId] ?: return@map result
            // A blank resource id on the result matches the first media of the node.
            val media = node.media.firstOrNull { candidate ->
                val assetResourceId = result.assetResourceId
                // The null or blank test is on the result, not the candidate, so such a result
                // takes the node's first media. Only the first match is checked: if its URL is
                // blank, the result is returned unchanged even when a later media would also
                // match.
                assetResourceId == null || assetResourceId.isBlank() ||
                    candidate.resourceId == result.assetResourceId
            }?.takeIf { !it.url.isBlank() } ?: return@map result

            // This local path is also passed to restoreWorkflowSource below, even when it is null.
            val imageUrl = ToolsChatDemoActivity.resolveLocalFilePath(result.imageURL)
            val imageOssObject = result.imageOssObject?.takeIf { !it.isBlank() }
            // A local path plus a non-blank storage object means the image is already in place, so
            // no restore runs.
            if (imageUrl != null && imageOssObject != null) {
                return@map result.copy(
                    imageURL = imageUrl,
                    remoteImageURL = media.url,
                    assetResourceId = media.resourceId
                )
            }

            // A thrown exception is logged and treated as no source, which leads to the else
            // branch below.
            val source = try {
                activity.agent.restoreWorkflowSource(
                    media.url,
                    "asset_" + (result.assetNodeId ?: result.name),
                    imageUrl
                )
            } catch (e: Exception) {
                Log.e(
                    activity.TAG,
                    "restore selected material workflow source failed: nodeId=" + result.assetNodeId,
                    e
                )
                null
            }

            val sourceUrl = source?.image?.takeIf { !it.isBlank() }
            val sourceOssObject = source?.imageOssObject?.takeIf { !it.isBlank() }
            // The image is replaced only when both values are present; the update time falls back
            // to the current millis if the source gives none. Otherwise the old image stays and
            // only the remote URL and resource id are filled in.
            if (sourceUrl != null && sourceOssObject != null) {
                result.copy(
                    imageURL = sourceUrl,
                    remoteImageURL = media.url,
                    imageOssObject = sourceOssObject,
                    imageOssUpdatedAt = source?.imageOssUpdatedAt ?: System.currentTimeMillis(),
                    assetResourceId = media.resourceId
                )
            } else {
                result.copy(
                    remoteImageURL = media.url,
                    assetResourceId = media.resourceId
                )
            }
        }
    }
}
