package app.files

import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.File
import java.util.Locale

/**
 * Values reported with upload analytics: the size of a file in mebibytes and its media format.
 */
object CloseableUtils {

    /** Bytes as mebibytes with two decimals: 5242880 gives "5.00 MB"; zero or less gives "0 MB". */
    @JvmStatic
    fun formatFileSize(size: Long): String =
        if (size <= 0L) "0 MB" else String.format(Locale.US, "%.2f MB", size / 1048576.0)

    /**
     * The format from the file's MIME type ("video/mp4" gives "mp4"); when the file cannot be read
     * or has no MIME type, the extension of [fileName] followed by a note that it came from the
     * name.
     */
    @JvmStatic
    fun getFileFormat(filePath: String?, fileName: String?): String {
        if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(filePath)
                val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                if (!mimeType.isNullOrEmpty()) {
                    return mimeType.substringAfter('/').lowercase(Locale.US)
                }
            } catch (e: Exception) {
                Log.e("GetMimeType", "Unexpected error", e)
            } finally {
                try {
                    retriever.release()
                } catch (_: Exception) {
                }
            }
        }
        val fileExtension = (fileName ?: filePath ?: "").substringAfterLast('.', "").lowercase(Locale.US)
        return " $fileExtension （名称拓展获取）"
    }
}
