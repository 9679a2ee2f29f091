/*
 * Uploads a local image through OssUploader, creates an asset node from the upload, then reads
 * that node back to build a MaterialItem. The uploader's callbacks are bridged into
 * suspendCancellableCoroutine, so the caller suspends until a callback resumes it, and cancelling
 * the coroutine cancels the upload. A resourceId or ossObject is required before
 * createAssetFromResource runs. A failed create returns an unsuccessful result without an item,
 * while a failed node lookup only drops the node's media and lets the upload values fill in.
 */
package agent.chat

import android.content.Context
import android.util.Log
import app.agent.MaterialCategory
import app.agent.MaterialItem
import app.util.UploadResult
import app.util.UploadResultParser
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.CompleteHandler
import com.pelnemex.common.oss.upload.OssUploader
import com.pelnemex.common.oss.upload.ProgressHandler
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.assetlib.AssetFromResourceRequest
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.assetlib.AssetNode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// region file: agentmaterialuploadjob
/**
 * 上传本地素材到素材库：先 OSS 上传拿到 resourceId/ossUrl/ossObject，再创建资产节点，
 * 最后拉取节点详情以获取素材的 url/resourceId（否则使用上传结果作为兜底）。
 *
 * @param context 用于上传的上下文。
 * @param kind 素材类型（角色/场景/道具）。
 * @param name 素材名称（如角色名）。
 * @param filePath 本地图片文件绝对路径。
 */
internal suspend fun AgentMaterialViewModel.uploadAgentMaterial(
    context: Context,
    kind: AssetKind,
    name: String,
    filePath: String,
): AgentMaterialCreateResult {
    val trimmedName = name.trim()
    // The uploader is given only the application context, never the context passed in.
    val applicationContext: Context = context.applicationContext
    // 1. 上传到 OSS，协程取消时停止上传
    val uploadResult = suspendCancellableCoroutine<UploadResult> { cont ->
        val builder = OssUploader.getFileBuilder(filePath)
        val uploader = builder
            .setGatewayServicePath("/app/reccloud/v2")
            .build()
        uploader.start(
            applicationContext.applicationContext,
            object : ProgressHandler {
                override fun onProgress(code: Int, current: Long, total: Long) {}

                override fun onSuccess(code: Int, data: ResultData?) {
                    // Each resume is guarded by isActive because onFailure, onError and
                    // cancellation can race, and resuming a continuation twice throws.
                    if (cont.isActive) {
                        cont.resume(UploadResultParser.parseResult(data))
                    }
                }

                override fun onFailure(code: Int, message: String?) {
                    if (cont.isActive) {
                        cont.resumeWithException(IllegalStateException(message))
                    }
                }
            },
            object : CompleteHandler {
                // onComplete does nothing, so success is signalled only through onSuccess.
                override fun onComplete() {}

                override fun onError(code: Int, message: String?) {
                    if (cont.isActive) {
                        cont.resumeWithException(IllegalStateException(message))
                    }
                }
            },
        )
        // Cancelling the coroutine stops the upload, and the isActive checks ignore any callback
        // that arrives afterwards.
        cont.invokeOnCancellation { uploader.cancel() }
    }
    // Blank values count as missing: resourceId "" with ossObject "a.png" leaves only ossObject.
    val resourceId = uploadResult.resourceId?.ifBlank { null }
    val ossObject = uploadResult.ossObject?.ifBlank { null }
    // error throws IllegalStateException to the caller instead of returning an unsuccessful
    // result.
    if (resourceId == null && ossObject == null) {
        error("agent material upload result has no resource id or oss object")
    }

    // 2. 创建资产节点（以 OSS 引用的形式携带）
    val repository = this
    // The request carries one reference, because ossObject is sent only when resourceId is null;
    // resourceId "r1" with ossObject "o1" sends just "r1".
    val request = AssetFromResourceRequest(
        assetKind = kind,
        name = trimmedName,
        resourceId = resourceId,
        ossObject = if (resourceId != null) null else ossObject,
    )

    val createResult = repository.createAssetFromResource(request)
    if (createResult is ApiResult.Failure) {
        Log.e(
            "ToolsChatDemoViewModel",
            "create agent material failed: name=$trimmedName, status=${createResult.status}, message=${createResult.message}",
            createResult.throwable,
        )
        // 状态码 19990 标记为重复素材
        return AgentMaterialCreateResult(
            success = false,
            kind = kind,
            item = null,
            nameAlreadyExists = createResult.status == 19990,
        )
    }

    // The Failure case has already returned, so this cast only meets Success.
    val createdNode = (createResult as ApiResult.Success).data

    // 3. 拉取节点详情以获取素材的 url 与 resourceId
    val node: AssetNode? = createdNode.nodeId.ifBlank { null }?.let { nodeId ->
        when (val nodeResult = getAssetNode(nodeId)) {
            is ApiResult.Success -> nodeResult.data
            is ApiResult.Failure -> null
        }
    }
    // This is null when the node id was blank, the lookup failed, or no media has a non-blank url.
    val media = node?.media?.firstOrNull { it.url.isNotBlank() }
    val uploadedUri = uploadResult.ossUrl.ifBlank { null } ?: ossObject
    // The item id prefers nodeId, then resourceId, then ossObject, and is otherwise empty; a blank
    // nodeId with a null resourceId and ossObject "o1" gives "o1".
    val uri: String = when {
        createdNode.nodeId.isNotBlank() -> createdNode.nodeId
        resourceId != null -> resourceId
        else -> ossObject.orEmpty()
    }
    // The image url falls back from the node media to ossUrl and then to the local path, so it is
    // never null.
    val finalUrl = media?.url?.ifBlank { null }
        ?: uploadResult.ossUrl.ifBlank { null }
        ?: filePath
    // The when has no else branch, so it must list every AssetKind to compile.
    val materialCategory = when (kind) {
        AssetKind.ROLE -> MaterialCategory.CHARACTER
        AssetKind.SCENE -> MaterialCategory.SCENE
        AssetKind.PROP -> MaterialCategory.PROP
    }
    // resourceId prefers the node media's value. imageOssUpdatedAt gets the current time only when
    // uploadedUri exists, and uploadedUri prefers ossUrl over ossObject.
    return AgentMaterialCreateResult(
        success = true,
        kind = kind,
        item = MaterialItem(
            id = uri,
            title = trimmedName,
            imageUrl = finalUrl,
            category = materialCategory,
            nodeId = createdNode.nodeId.ifBlank { null },
            resourceId = media?.resourceId?.ifBlank { null } ?: resourceId,
            localImagePath = filePath,
            imageOssObject = uploadedUri,
            imageOssUpdatedAt = uploadedUri?.let { System.currentTimeMillis() },
        ),
        nameAlreadyExists = false,
    )
}
// endregion file: agentmaterialuploadjob
