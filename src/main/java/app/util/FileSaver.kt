/*
 * Turns files and MediaStore rows into LocalFileBean records, turns byte counts, milliseconds and
 * file times into display text, and writes SRT subtitle text into the shared Documents folder. The
 * two SRT exporters build the subtitle text and pass it to saveTextToDocuments. That method
 * inserts a MediaStore row, writes the bytes through the returned Uri, then reads back the DATA
 * column to get a file path. It returns the Uri and path as a Pair, with nulls on failure. The
 * only shared state is defaultDir, which must be assigned before it is read.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object FileSaver {

    /**
     * Reading this lateinit before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var defaultDir: String

    // 使用File对象创建
    fun createLocalFileBean(filePath: String): LocalFileBean? {
        // Returns null when the path is missing, is a directory, cannot be read, or when building
        // the bean throws.
        val file = File(filePath)

        if (!file.exists() || !file.isFile) {
            Log.w("StorageUtil", "File does not exist or is not a file: $filePath")
            return null
        }

        if (!file.canRead()) {
            Log.w("StorageUtil", "File is not readable: $filePath")
            return null
        }

        return try {
            val title = file.name
            val fileSize = file.length()
            val updatedAt = file.lastModified()
            var duration = 0L
            val filePath = filePath

            // A file that is not media makes setDataSource throw; the inner catch keeps the bean
            // and leaves duration at 0. The finally block releases the retriever on every path.
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(filePath)
                // extractMetadata gives the duration as a millisecond string or null, and null
                // becomes 0. A string that is not a number throws NumberFormatException, which the
                // inner catch also absorbs.
                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mmr.release()
            }

            LocalFileBean(
                title = title,
                updatedAt = updatedAt,
                filePath = filePath,
                fileSize = fileSize,
                duration = duration
            )
        } catch (e: Exception) {
            Log.e("StorageUtil", "Error creating LocalFileBean from path: $filePath", e)
            null
        }
    }

    // 保存文本到 Documents/,返回一个pair,第一个是Uri,第二个是path
    @SuppressLint("MissingPermission", "Recycle")
    fun saveTextToDocuments(context: Context,srtName:String, content: String): Pair<Uri?,String?> {
        // 生成文件名（带时间戳）
        val fileName = if (srtName.contains('.')) "${srtName.substringBeforeLast('.')}_${System.currentTimeMillis()}.${srtName.substringAfterLast('.')}" else "${srtName}_${System.currentTimeMillis()}"

        // 准备元数据
        val metadata = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            // From API 29 the row gets a relative Documents folder; on older versions the full
            // target path is written into DATA instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("MORGAN","1")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
            } else {
                Log.d("MORGAN","2")
                put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + fileName)
            }
        }

        val resolver = context.contentResolver

        // Inserts into the external Files collection through the application context; a null Uri
        // skips writing and yields Pair(null, null).
        val uri =  BaseApplication.instance.applicationContext.contentResolver.insert(MediaStore.Files.getContentUri("external" ),metadata)

        // 写入文件内容
        return uri?.let {
            try {
                // openOutputStream can return null, and then nothing is written but the Uri is
                // still returned. toByteArray encodes the text as UTF-8.
                val outputStream = resolver.openOutputStream(uri)
                outputStream?.use { stream ->
                    stream.write(content.toByteArray())
                }
                // Reads back the DATA column so callers also get a filesystem path beside the
                // content Uri.
                val cursor = context.contentResolver.query(
                    it,
                    arrayOf(MediaStore.MediaColumns.DATA),
                    null,
                    null,
                    null
                )
                // use closes the cursor; an empty result makes the path null while the Uri is
                // still returned.
                val absolutePath = cursor?.use {
                    if (it.moveToFirst()) {
                        val column = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        it.getString(column)
                    } else {
                        null
                    }
                }
                Pair(uri, absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(null, null)
            }
        }?: run{
            Pair(null, null)
        }
    }

    /**
     * Uses 1024-based steps with one decimal, so 1536 bytes gives "1.5 KB" and 512 gives "512
     * byte". String.format uses the default locale, so the decimal mark may be a comma.
     */
    fun formatFileSize(file: File): String {
        val size = file.length()
        return when {
            size >= 1024 * 1024 * 1024 -> {
                val gb = size.toDouble() / (1024 * 1024 * 1024)
                String.format("%.1f GB", gb)
            }
            size >= 1024 * 1024 -> {
                val mb = size.toDouble() / (1024 * 1024)
                String.format("%.1f MB", mb)
            }
            size >= 1024 -> {
                val kb = size.toDouble() / 1024
                String.format("%.1f KB", kb)
            }
            else -> "$size byte"
        }
    }


    /**
     * Works like formatFileSize but on a raw count with two decimals: 1536 gives "1.50 KB" and
     * 5242880 gives "5.00 MB". Zero or negative counts fall through to the byte branch.
     */
    fun formatFileSizeBytes(size: Long): String {
        return when {
            size >= 1024 * 1024 * 1024 -> {  // ≥ 1GB
                val gb = size.toDouble() / (1024 * 1024 * 1024)
                String.format("%.2f GB", gb)
            }
            size >= 1024 * 1024 -> {  // ≥ 1MB
                val mb = size.toDouble() / (1024 * 1024)
                String.format("%.2f MB", mb)
            }
            size >= 1024 -> {  // ≥ 1KB
                val kb = size.toDouble() / 1024
                String.format("%.2f KB", kb)
            }
            else -> "$size byte"
        }
    }

    /** Size text for a byte count that may be unknown (null counts as 0), as formatFileSizeBytes. */
    fun formatSize(size: Long?): String = formatFileSizeBytes(size ?: 0L)

    /** Path of the folder holding [file], or "" when it has none. */
    fun getParentPath(file: java.io.File): String = file.parent ?: ""

    /** Size text of [file] on disk, as formatFileSizeBytes; a missing file gives "0 byte". */
    fun getFileSize(file: java.io.File): String = formatFileSizeBytes(file.length())

    fun formatDuration(durationInMillis: Long): String {
        val retriever = MediaMetadataRetriever()
        try {
            // Below one second the raw count is shown, e.g. 500 gives "500 ms".
            if (durationInMillis < 1000) {
                return String.format("%d ms", durationInMillis)
            }

            // Hours take everything above 59 minutes, so 3725000 ms is 3725 s and gives "1:02:05",
            // while 125000 gives "02:05".
            val totalSeconds = durationInMillis / 1000
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            val hours = totalSeconds / 3600

            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "00:00:00"
        } finally {
            retriever.release()
        }
    }

    // SRT导出
    fun exportSrtWithMode(context:Context,srtName: String, saveCaptions: ArrayList<CaptionsMul>, mode: Int) : Pair<Uri?,String?> {
        // Builds numbered SRT blocks, starting at 1. Each block holds the index, a timecode line,
        // the text chosen by mode and a blank line.
        val sb = StringBuilder()
        var index = 1

        for (caption in  saveCaptions) {
            // 添加序号
            sb.append("$index\n")
            index++

            // 时间码格式
            val startTime = String.format(
                "%02d:%02d:%02d,%03d",
                (caption.start / 3600000).toInt(),
                ((caption.start % 3600000) / 60000).toInt(),
                ((caption.start % 60000) / 1000).toInt(),
                (caption.start % 1000).toInt()
            )

            // Splits milliseconds into HH:MM:SS,mmm, the same way as startTime above. For example,
            // 3723004 gives 1 h, 123004 ms remaining for 2 min, 3004 ms within the minute for 3 s,
            // and 4 ms, so "01:02:03,004".
            val endTime = String.format(
                "%02d:%02d:%02d,%03d",
                (caption.end / 3600000).toInt(),
                ((caption.end % 3600000) / 60000).toInt(),
                ((caption.end % 60000) / 1000).toInt(),
                (caption.end % 1000).toInt()
            )

            sb.append("$startTime --> $endTime\n")

            // 根据模式添加文本
            when (mode) {
                // Mode 1 writes only secondary_text, 2 only main_text, and 3 main then secondary
                // on separate lines. Any other value writes no text or blank line, so the next
                // index follows the timecode directly.
                1 -> {
                    sb.append(caption.secondary_text)
                    sb.append("\n\n")
                }
                2 -> {
                    sb.append(caption.main_text)
                    sb.append("\n\n")
                }
                3 -> {  // 双语模式
                    sb.append(caption.main_text)
                    sb.append("\n")
                    sb.append(caption.secondary_text)
                    sb.append("\n\n")
                }
            }
        }
        // saveTextToDocuments then adds the timestamp before ".srt", so "clip" is saved as
        // "clip_<millis>.srt".
        val fileName = "${srtName}.srt"
        return saveTextToDocuments(context,fileName, sb.toString())
    }

    // SRT导出
    fun exportSrt(context:Context,srtName: String, saveCaptions: ArrayList<CaptionsMul>, bilingual:Boolean ) : Pair<Uri?,String?> {
        // Produces the same block layout and timecodes as exportSrtWithMode; only the text choice
        // differs.
        val sb = StringBuilder()
        var index = 1

        for (caption in  saveCaptions) {
            // 添加序号
            sb.append("$index\n")
            index++

            // 时间码格式
            val startTime = String.format(
                "%02d:%02d:%02d,%03d",
                (caption.start / 3600000).toInt(),
                ((caption.start % 3600000) / 60000).toInt(),
                ((caption.start % 60000) / 1000).toInt(),
                (caption.start % 1000).toInt()
            )

            val endTime = String.format(
                "%02d:%02d:%02d,%03d",
                (caption.end / 3600000).toInt(),
                ((caption.end % 3600000) / 60000).toInt(),
                ((caption.end % 60000) / 1000).toInt(),
                (caption.end % 1000).toInt()
            )

            sb.append("$startTime --> $endTime\n")

            // 根据模式添加文本
            // The flag asks for the main text only: callers pass !bilingual (PlayerCallback, CaptionImportHandler).
            when(bilingual){
                true -> {
                    sb.append(caption.main_text)
                    sb.append("\n\n")
                }
                // A false flag writes main_text and then secondary_text, the same output as mode 3
                // above; true matches mode 2.
                false-> {
                    sb.append(caption.main_text)
                    sb.append("\n")
                    sb.append(caption.secondary_text)
                    sb.append("\n\n")
                }
            }
        }
        // Named and saved exactly as in exportSrtWithMode.
        val fileName = "$srtName.srt"
        return saveTextToDocuments(context,fileName, sb.toString())
    }

    fun formatModifiedDate(file: File): String {
        // Formats in the device's default time zone; a missing file has lastModified 0 and so
        // shows the epoch day.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(file.lastModified()))
    }

    fun formatTimestamp(durationInMillis: Long): String {
        val retriever = MediaMetadataRetriever()
        try {
            val seconds = (durationInMillis / 1000) % 60
            val minutes = (durationInMillis / (1000 * 60)) % 60
            val hours = durationInMillis / (1000 * 60 * 60)

            // Unlike formatDuration there is no millisecond branch, so 500 ms gives "00:00".
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "{$durationInMillis}ms"
        } finally {
            retriever.release()
        }
    }

    /**
     * Queries either the video or the audio collection, newest first, optionally limited to one
     * exact MIME type. Each row becomes a LocalFileBean, with defaults for absent or null columns.
     */
    fun queryLocalMedia(context: Context, mimeType: String?, isVideo: Boolean): ArrayList<LocalFileBean> {
        val list = arrayListOf<LocalFileBean>()

        // 1. 根据媒体类型选择不同的URI
        val uri = if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // 2. 查询字段（添加duration字段）
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DURATION
        )

        // 3. 过滤条件及参数
        val selection = mimeType?.let {
            "${MediaStore.MediaColumns.MIME_TYPE} = ?"
        }
        // With a null mimeType both selection and its arguments are null, so every row of the
        // chosen collection is returned.
        val selectionArgs = mimeType?.let { arrayOf(it) }

        // 4. 排序方式
        val sortOrder = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"

        // 5. 执行查询
        context.contentResolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            // 6. 获取列索引（添加duration列）
            val pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // getColumnIndex returns -1 for a column the cursor lacks; each field below checks for
            // that before reading.
            val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
            val durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
            val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            val modifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)

            // 7. 安全遍历结果
            while (cursor.moveToNext()) {
                list.add(
                    LocalFileBean().apply {
                        filePath = if (pathIndex != -1 && !cursor.isNull(pathIndex)) {
                            cursor.getString(pathIndex)
                        } else ""

                        fileSize = if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                            cursor.getLong(sizeIndex)
                        } else 0L

                        duration = if (durationIndex != -1 && !cursor.isNull(durationIndex)) {
                            cursor.getLong(durationIndex)
                        } else 0L

                        title = if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
                            cursor.getString(nameIndex)
                        } else "default"

                        // MediaStore stores DATE_MODIFIED in seconds, whereas createLocalFileBean
                        // fills updatedAt from File.lastModified in milliseconds.
                        updatedAt = if (modifiedIndex != -1 && !cursor.isNull(modifiedIndex)) {
                            cursor.getLong(modifiedIndex)
                        } else 0L

                        // 0 marks a video row and 1 an audio row.
                        fileType = if (isVideo) 0 else 1
                    }
                )
            }
        }

        // An empty list is returned when the resolver gives a null cursor or no rows match.
        return list
    }

}
