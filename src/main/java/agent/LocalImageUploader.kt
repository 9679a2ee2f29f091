/*
 * Uploads the file at localPath through OssUploader, using the agent's apiBasePath as the gateway
 * path, and returns the "uri" field of the first result's JSON, or null when any step yields
 * nothing.
 */
package agent

import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.init.GlobalApplication

internal class LocalImageUploader(
    private val localPath: String,
    private val config: ImageGenerationAgent
) {
    suspend fun upload(): String? {
        return try {
            OssUploader.getFileBuilder(localPath)
                .setGatewayServicePath(config.apiBasePath)
                .build()
                ?.start(GlobalApplication.appContext!!)
                ?.firstOrNull()
                ?.resultData
                ?.firstOrNull()
                ?.dataJson
                ?.get("uri")
                ?.asString
        } catch (e: Throwable) {
            // Any Throwable, including the one thrown by !! when appContext is null, is logged
            // with the path and returned as null.
            Logger.e(e, "ImageGenerationAgent uploadLocalImageToOss failed: $localPath")
            null
        }
    }
}
