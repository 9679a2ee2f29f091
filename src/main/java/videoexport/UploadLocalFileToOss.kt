/*
 * Uploads one local file through the OSS gateway path and reads back the uri field of the first
 * returned data item. Any thrown error is logged and turns into null.
 */
package videoexport

import android.util.Log
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.init.GlobalApplication

/**
 * 上传本地文件到 OSS，返回资源 URI。
 */
class UploadLocalFileToOss(
    private val filePath: String,
) {
    suspend fun run(): String? {
        return runCatching {
            val uploader = OssUploader.getFileBuilder(filePath)
                .setGatewayServicePath("/app/reccloud/v2")
                .build()
            val result = uploader?.start(GlobalApplication.appContext!!)
            // A missing piece at any step, such as no result or no uri field, also gives null.
            result?.firstOrNull()
                ?.resultData
                ?.firstOrNull()
                ?.dataJson
                ?.get("uri")
                ?.asString
        }.onFailure {
            Log.e("AgentVideoExportService", "uploadLocalFileToOss failed: $filePath", it)
        }.getOrNull()
    }
}

/** Uploads a local file to OSS and returns its resource URI, or null on failure. */
suspend fun uploadLocalFileToOss(filePath: String): String? = UploadLocalFileToOss(filePath).run()
