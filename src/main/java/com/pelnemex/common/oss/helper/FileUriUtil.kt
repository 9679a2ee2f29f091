/*
 * Finds a file name and extension for an Android Uri. getFileName chooses by scheme. For content
 * Uris it asks the ContentResolver for the display name. For file Uris it uses the last path
 * segment. Any other scheme, or a content Uri with no name, gets a random UUID followed by the
 * extension from getFileExtension. Extensions are returned with a leading dot, or as an empty
 * string.
 */
package com.pelnemex.common.oss.helper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import java.io.File
import java.util.UUID

object FileUriUtil {

    // 从Uri中获取显示名称作为文件名
    @JvmStatic
    fun getFileName(context: Context, fileUri: Uri): String {
        var fileName: String? = null
        when (fileUri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                fileName = queryDisplayName(context, fileUri)
                if (fileName == null) {
                    // Only a null name falls back to a random name; a display name that comes back
                    // empty is kept as it is.
                    fileName = generateRandomFileName(context, fileUri)
                }
            }

            ContentResolver.SCHEME_FILE -> {
                // toFile needs the file scheme, and this branch only runs for that scheme.
                fileName = fileUri.toFile().name
            }

            else -> {
                fileName = generateRandomFileName(context, fileUri)
            }
        }

        return fileName
    }

    // 根据没有名字的uri生成随机uuid文件名
    @JvmStatic
    private fun generateRandomFileName(context: Context, uri: Uri): String {
        val uuid = UUID.randomUUID().toString()
        // the extension already begins with "."
        val fileExt = getFileExtension(context, uri)
        return "$uuid$fileExt"
    }

    @JvmStatic
    fun getFileExtension(context: Context, uri: Uri?): String {
        return if (uri == null) {
            ""
        } else {
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val contentResolver = context.contentResolver
                val mimeType = contentResolver.getType(uri)
                val mimeTypeMap = MimeTypeMap.getSingleton()
                // Maps the provider's MIME type to an extension without a dot, e.g. image/jpeg
                // gives jpg; an unknown or null type gives null, which ends up as an empty string.
                mimeTypeMap.getExtensionFromMimeType(mimeType)
            } else {
                uri.path?.let { path ->
                    val file = File(path)
                    // The path is rebuilt as a file Uri so that getFileExtensionFromUrl can read
                    // the part after the last dot, e.g. a path ending in photo.png gives png.
                    val fileUri = Uri.fromFile(file)
                    var extSeparator = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
                    if (extSeparator == null) {
                        extSeparator = ""
                    }
                    extSeparator
                } ?: ""
            }?.let {
                // The dot is added only for a non-empty extension, so callers can append the
                // result straight to a name.
                if (it.isNotEmpty()) {
                    ".$it"
                } else {
                    ""
                }
            } ?: ""
        }
    }

    // 查询Uri的显示名称作为文件名
    @JvmStatic
    private fun queryDisplayName(context: Context, uri: Uri): String? {
        var displayName: String? = null
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null, null)
            cursor?.let {
                // On an empty cursor the read below throws, and the catch then returns null, so
                // the caller falls back to a random name.
                it.moveToFirst()
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no display-name column.
                if (nameIndex >= 0 && nameIndex < it.columnCount) {
                    displayName = it.getString(nameIndex)
                }
                it.close()
            }
        } catch (e: Exception) {
        }
        return displayName
    }
}
