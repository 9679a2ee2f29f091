/*
 * Downloads a remote media file into a local directory and returns its absolute path, reusing an
 * earlier copy when one exists. The public entry rejects null or blank URLs and turns any
 * exception into a logged null. The private helper builds a stable file name from a cleaned
 * prefix, a hash of the URL from md5Hex and an extension. It then streams the body into a .tmp
 * file before moving it into place, using the agent's httpClient.
 */
package agent

import android.util.Log
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.regex.Pattern

private fun VideoGenerationAgent.downloadMedia(
    sourceUrl: String,
    filePrefix: String,
    defaultExt: String,
    targetDir: File,
    allowedExts: Set<String>
): String? {
    val safePrefix = if (filePrefix.isBlank()) {
        "agent_media"
    } else {
        // Every character other than a letter, digit, underscore or hyphen becomes an underscore,
        // so "my clip.v2" becomes "my_clip_v2".
        Pattern.compile("[^a-zA-Z0-9_\\-]").matcher(filePrefix).replaceAll("_")
    }
    val hash = md5Hex(sourceUrl)
    // The extension comes from the text before any query, so "a/b.MP4?t=1" gives "mp4" and then
    // ".mp4" if allowed. Anything else, or no dot at all, falls back to defaultExt, which must
    // carry its own dot.
    val ext = sourceUrl.substringBefore("?", sourceUrl)
        .substringAfterLast('.', "")
        .lowercase(Locale.ROOT)
        .let { parsed ->
            if (parsed in allowedExts) ".$parsed" else defaultExt
        }
    val target = File(targetDir, "${safePrefix}_$hash$ext")
    // A non-empty file already at the target name counts as a cache hit, and no request is made.
    if (target.exists() && target.length() > 0) {
        return target.absolutePath
    }
    val request = Request.Builder().url(sourceUrl).build()
    val response = httpClient.newCall(request).execute()
    response.use { resp ->
        if (!resp.isSuccessful) {
            Log.w(
                "VideoGenerationAgent",
                "cacheMediaToSandbox http failed: code=${resp.code}, url=$sourceUrl"
            )
            // Leaving use skips the write, and the final check then yields null because no
            // non-empty target exists.
            return@use
        }
        val body = resp.body ?: return@use
        // The body is written to a .tmp sibling first, so the target name is only filled from a
        // download that turned out non-empty.
        val tempFile = File(target.absolutePath + ".tmp")
        body.byteStream().use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }
        if (tempFile.length() <= 0L) {
            tempFile.delete()
            return@use
        }
        // An existing target can only be empty here, and it is removed so it cannot block the
        // rename.
        if (target.exists()) {
            target.delete()
        }
        // Fall back to copying when the rename is not possible
        if (!tempFile.renameTo(target)) {
            tempFile.copyTo(target)
            tempFile.delete()
        }
    }
    return if (target.exists() && target.length() > 0L) target.absolutePath else null
}

fun VideoGenerationAgent.cacheMediaToSandbox(
    sourceUrl: String?,
    filePrefix: String,
    defaultExt: String,
    targetDir: File,
    allowedExts: Set<String>
): String? {
    if (sourceUrl.isNullOrBlank()) {
        return null
    }
    // runCatching catches network, IO and other exceptions from the blocking download, so callers
    // only ever see a path or null.
    val result = runCatching {
        downloadMedia(sourceUrl, filePrefix, defaultExt, targetDir, allowedExts)
    }
    val cause = result.exceptionOrNull()
    if (cause != null) {
        Log.e("VideoGenerationAgent", "cacheMediaToSandbox failed: url=$sourceUrl", cause)
    }
    return result.getOrNull()
}
