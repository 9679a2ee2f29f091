/*
 * Updates an asset-library entry with a trimmed description and, when a local file path is given,
 * new media. The file is first uploaded through OssUploader inside a cancellable suspension. The
 * upload's resource id or OSS object key becomes the single media input, and holder receives a
 * copy of materialStore pointing at the local path and stored OSS value. The update request is
 * then sent through the API object taken from the view model.
 */
package agent.chat

import android.content.Context
import app.agent.MaterialItem
import app.api.AssetUpdater
import common.MultiCallback as OssUploadCallback
import app.upload.IntelligentCallback
import app.util.UploadResult
import app.util.UploaderCancelAction
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.assetlib.AssetMediaInput
import com.melvovan.reccloud.http.data.assetlib.AssetUpdateRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

class AssetMaterialUploadJob(
    private val filePath: String?,
    private val viewModel: ChatViewModel,
    private val assetId: String,
    private val kind: AssetKind,
    private val description: String,
    private val context: Context,
    private val holder: Ref.ObjectRef<MaterialItem>,
    private val materialStore: MaterialItem,
) {
    suspend fun run(): Any? {
        // Stays null when no file path is given, so the request is built with null media and only
        // kind and description.
        var media: List<AssetMediaInput>? = null
        if (filePath != null) {
            val appContext = context.applicationContext
            // Upload the local file to OSS first; cancelling the coroutine cancels the upload.
            val upload =
                suspendCancellableCoroutine<UploadResult> { continuation ->
                    val extraCallback = androidx.room.f(5)
                    val uploader = OssUploader.getFileBuilder(filePath)
                        .setGatewayServicePath("/app/reccloud/v2")
                        .build()
                    uploader.start(
                        appContext.applicationContext,
                        OssUploadCallback(filePath, continuation, 2, extraCallback),
                        IntelligentCallback(9, filePath, continuation),
                    )
                    continuation.invokeOnCancellation(UploaderCancelAction(uploader, 1))
                }
            // Blank values count as missing. At least one of the two must be present, or the job
            // throws before any update request is built.
            val resourceId = upload.resourceId?.takeIf { it.isNotBlank() }
            val ossObject = upload.ossObject?.takeIf { it.isNotBlank() }
            if (resourceId == null && ossObject == null) {
                throw IllegalStateException("agent material update upload has no resource id or oss object")
            }
            // Prefers the upload path and falls back to the OSS object when the path is blank. The
            // timestamp is set only when one of them exists.
            val ossValue = upload.uploadPath.takeIf { it.isNotBlank() } ?: ossObject
            holder.element = materialStore.copy(
                localImagePath = filePath,
                imageOssObject = ossValue,
                imageOssUpdatedAt = if (ossValue != null) System.currentTimeMillis() else null,
            )
            // The resource id wins, so the object key is sent only without one. For example,
            // resource id "r1" with object "o1" gives ("r1", null), while a blank id with "o1"
            // gives (null, "o1").
            val objectKey = if (resourceId != null) null else ossObject
            media = listOf(
                AssetMediaInput(
                    resourceId,
                    objectKey,
                    0
                )
            )
        }
        val api = viewModel.flag()
        val cmd = AssetUpdateRequest(
            kind = kind,
            media = media,
            description = description.trim()
        )
        return api.b(AssetUpdater(cmd, api, assetId))
    }
}
