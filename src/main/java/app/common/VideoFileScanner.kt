package app.common

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import com.melvovan.reccloud.bean.LocalFileBean

/**
 * The device's local videos, read from MediaStore. [videoFiles] is the list shared by the pickers;
 * [queryVideos] returns a new list on every call, which the caller copies into [videoFiles].
 */
object VideoFileScanner {
    val videoFiles = ArrayList<LocalFileBean>()

    // 查询本地视频文件，按修改时间倒序
    fun queryVideos(context: Context): ArrayList<LocalFileBean> {
        val resolver: ContentResolver = context.contentResolver

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION
        )

        val queriedFiles = ArrayList<LocalFileBean>()
        // Newest files come first. A null cursor yields an empty result rather than an error.
        resolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
        )?.use { cursor ->
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn) ?: continue
                // Zero-length entries (still being written, or broken) are skipped.
                val size = cursor.getLong(sizeColumn)
                if (size <= 0L) continue
                queriedFiles.add(
                    LocalFileBean().apply {
                        filePath = path
                        fileSize = size
                        title = cursor.getString(nameColumn) ?: path.substringAfterLast('/')
                        updatedAt = cursor.getLong(dateColumn)
                        duration = cursor.getLong(durationColumn)
                        fileType = 1
                    }
                )
            }
        }
        return queriedFiles
    }
}
