/*
 * Downloads one image URL into the storage's download directory and returns its absolute path, or
 * null when nothing usable was saved. The file name combines a sanitized prefix, the MD5 hex of
 * the URL and an allowed extension, so the same prefix and URL always map to the same file. A
 * non-empty file already at that path is reused without any network call. Any thrown exception is
 * logged and turned into null.
 */
package agent

import com.pelnemex.common.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern
import okhttp3.Request

internal class ImageCacheTask(
    private val fileNamePrefix: String,
    private val storage: ImageGenerationAgent,
    private val url: String
) {

    suspend fun cacheImageToSandbox(): String? {
        return runCatching {
            val stablePrefix = if (fileNamePrefix.isBlank()) "agent_image" else fileNamePrefix
            // Every character outside letters, digits, underscore and hyphen becomes an
            // underscore, e.g. "my img.v2" becomes "my_img_v2".
            val safePrefix = Pattern.compile("[^a-zA-Z0-9_\\-]").matcher(stablePrefix).replaceAll("_")
            val hash = storage.md5Hex(url)
            // The extension is taken from the part before any query, e.g. "a/b.PNG?x=1" gives
            // "png"; a URL with no dot gives "", which falls back to ".jpg".
            val ext = url.substringBefore("?", url)
                .substringAfterLast('.', "")
                .lowercase()
            val allowed = listOf("jpg", "jpeg", "png", "webp", "bmp")
            val safeExt = if (allowed.contains(
                    ext
                )
            ) ".$ext" else ".jpg"
            val outFile = File(storage.downloadDir, "${safePrefix}_$hash$safeExt")
            // A zero-length file counts as missing, so a failed earlier download is retried.
            if (outFile.exists() && outFile.length() > 0L) {
                return@runCatching outFile.absolutePath
            }

            val request = Request.Builder().url(url).build()
            storage.httpDownloadClient.newCall(request).execute().use { res ->
                if (!res.isSuccessful) {
                    Logger.w(
                        "ImageGenerationAgent",
                        "cacheImageToSandbox http failed: code=${res.code}, url=$url"
                    )
                    // Leaving the block early writes nothing, so the final check returns null.
                    return@use
                }
                val body = res.body ?: return@use
                // The body goes to a ".tmp" sibling first, so a partial copy never sits under the
                // final name.
                val tmp = File(outFile.absolutePath + ".tmp")
                body.byteStream().use { input ->
                    FileOutputStream(tmp).use { input.copyTo(it) }
                }
                if (tmp.length() <= 0L) {
                    tmp.delete()
                } else {
                    if (outFile.exists()) outFile.delete()
                    // If the rename fails, the temp file is copied instead and then deleted.
                    if (!tmp.renameTo(outFile)) {
                        tmp.copyTo(outFile)
                        tmp.delete()
                    }
                }
            }
            if (outFile.exists() && outFile.length() > 0L) outFile.absolutePath else null
        }.onFailure {
            Logger.e(
                "ImageGenerationAgent",
                "cacheImageToSandbox failed: url=$url $it"
            )
        }.getOrNull()
    }
}
