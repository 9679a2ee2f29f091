/*
 * Reads image rows from the MediaStore external images table, newest modified first, into
 * LocalFileBean objects. It then keeps only the rows whose display name or file path ends in jpg,
 * jpeg or png, ignoring case. queryImages builds a fresh list on every call and returns it,
 * keeping no state between calls.
 */
package app.common

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import com.melvovan.reccloud.bean.LocalFileBean

object ImageFileScanner {
    val imageFiles = ArrayList<LocalFileBean>()
    /**
     * Entries are lowercase, and extensions are lowercased before lookup, so "PNG" matches as
     * well.
     */
    val imageExtensions = setOf("jpg", "jpeg", "png")

    // 查询本地图片文件，只保留标题或路径扩展名为图片格式的文件
    fun queryImages(context: Context): ArrayList<LocalFileBean> {
        val resolver: ContentResolver = context.contentResolver

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val queriedFiles = ArrayList<LocalFileBean>()
        val cursor = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        )
        // A null cursor skips the loop, and the method returns an empty list.
        if (cursor != null) {
            // Throws IllegalArgumentException if the provider leaves out a requested column.
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)

            while (cursor.moveToNext()) {
                LocalFileBean().apply {
                    filePath = cursor.getString(dataColumn)
                    fileSize = cursor.getLong(sizeColumn)
                    title = cursor.getString(nameColumn)
                    updatedAt = cursor.getLong(dateColumn)
                    fileType = 1
                }.also { queriedFiles.add(it) }
            }
            cursor.close()
        }

        val imageFiles1 = ArrayList<LocalFileBean>()
        queriedFiles.forEach { bean ->
            val extensions = sequenceOf(bean.title, bean.filePath)
                .map {
                    // Takes the text after the last dot, so "Trip.JPG" gives "jpg". With no dot
                    // the whole string comes back, so "scan" gives "scan", which matches nothing.
                    it.substringAfterLast(".").lowercase()
                }

            // Either source is enough, so a title with no extension is still kept when the path
            // ends in .png.
            if (extensions.any { it in imageExtensions }) {
                imageFiles1.add(bean)
            }
        }
        return imageFiles1
    }
}
