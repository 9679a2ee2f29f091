/*
 * Uploads one local image file through OssUploader, using the agent's gateway path, and returns
 * the "uri" string of the first result's first data entry. It returns null when any step yields
 * nothing or throws, and logs the failure.
 */
package agent

import android.util.Log
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope

class ImageUploadRoutine(
    private val localPath: String,
    private val service: VideoGenerationAgent
) {
    suspend fun upload(scope: CoroutineScope): String? {
        return runCatching {
            val builder = OssUploader.getFileBuilder(localPath)
            val build = builder.setGatewayServicePath(service.apiBasePath).build()
            // The !! throws if appContext is null, and runCatching turns that into a logged null
            // result.
            val start = build?.start(GlobalApplication.appContext!!)
            val first = start?.firstOrNull()
            first?.resultData?.firstOrNull()?.dataJson?.get("uri")?.asString
        }.onFailure { e ->
            Log.e("VideoGenerationAgent", "uploadLocalImageToOss failed: $localPath", e)
        }.getOrNull()
    }
}
