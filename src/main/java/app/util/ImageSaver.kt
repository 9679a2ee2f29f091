package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.pelnemex.common.GooglePlayUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Saves images into the shared "Pictures/RecCloud" album (MediaStore on Android 10+, a scanned
 * file before that) or, for sharing, into the cache with a FileProvider Uri. Saving does I/O on
 * the calling thread.
 */
object ImageSaver {

    /**
     * This is the album folder under Pictures. It is both the MediaStore relative path on Android
     * 10+ and the directory created before that.
     */
    private const val ALBUM = "RecCloud"
    /**
     * This is the cache subfolder for share copies. Reusing a file name overwrites the earlier
     * copy.
     */
    private const val SHARE_DIR = "share"

    /** Saves [bitmap] as [fileName] into the album; returns its Uri. */
    @JvmStatic
    fun saveImage(bitmap: Bitmap, context: Context, fileName: String): Uri =
        insertIntoAlbum(context, fileName) { out -> compress(bitmap, fileName, out) }

    /** Copies the image [file] into the album as [fileName]; returns its Uri. */
    @JvmStatic
    fun saveImage(context: Context, file: File, fileName: String): Uri =
        insertIntoAlbum(context, fileName) { out -> file.inputStream().use { it.copyTo(out) } }

    @JvmStatic
    fun save(context: Context, file: File, fileName: String): Uri = saveImage(context, file, fileName)

    @JvmStatic
    fun saveToLocal(bitmap: Bitmap, context: Context, fileName: String): Uri = saveImage(bitmap, context, fileName)

    /** Like [saveImage], but a failure gives null instead of an exception. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String): Uri? =
        runCatching { saveImage(bitmap, context, fileName) }.getOrNull()

    /** Saves into the album and returns the saved image's Uri as text, or null on failure. */
    @JvmStatic
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context, fileName: String): String? =
        saveBitmap(bitmap, context, fileName)?.toString()

    /** Writes [bitmap] into the app cache and returns a FileProvider Uri other apps can read. */
    @JvmStatic
    fun saveForShare(bitmap: Bitmap, context: Context, fileName: String): Uri {
        // The mkdirs result is ignored. If the folder cannot be made, the FileOutputStream below
        // throws.
        val dir = File(context.cacheDir, SHARE_DIR).apply { mkdirs() }
        val file = File(dir, fileName)
        FileOutputStream(file).use { compress(bitmap, fileName, it) }
        return GooglePlayUtil.getAuthorityUri(context, file)
    }

    @JvmStatic
    fun saveImageForShare(bitmap: Bitmap, context: Context, fileName: String): Uri = saveForShare(bitmap, context, fileName)

    /** Copies the image behind [uri] into the album as [fileName], on [dispatcher]. */
    @JvmStatic
    suspend fun saveUriToAlbum(context: Context, dispatcher: CoroutineDispatcher, uri: Uri, fileName: String): Uri =
        withContext(dispatcher) {
            // A provider that returns no stream fails here with IllegalArgumentException, before
            // any album entry is created.
            val input: InputStream = requireNotNull(context.contentResolver.openInputStream(uri)) { "cannot read $uri" }
            input.use { src -> insertIntoAlbum(context, fileName) { out -> src.copyTo(out) } }
        }

    /** Crops [bitmap] to a centred circle (speaker avatars on the timeline). */
    @JvmStatic
    fun process(bitmap: Bitmap): Bitmap {
        // The side is the shorter edge, and the shader is shifted back by half the excess so the
        // circle is centred. Example: 400x300 gives size 300 and an x offset of -50.
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            val matrix = android.graphics.Matrix()
            matrix.setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
            setLocalMatrix(matrix)
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }

    private fun compress(bitmap: Bitmap, fileName: String, out: OutputStream) {
        // Only a name ending in .png, in any case, gives PNG, and PNG ignores the quality value.
        // Every other name is written as JPEG at quality 95.
        val png = fileName.endsWith(".png", ignoreCase = true)
        bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, if (png) 100 else 95, out)
    }

    /**
     * Only the last extension counts. A name without a dot, or an unlisted extension, gives
     * image/jpeg.
     */
    private fun mimeOf(fileName: String): String = when (fileName.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        else -> "image/jpeg"
    }

    private fun insertIntoAlbum(context: Context, fileName: String, write: (OutputStream) -> Unit): Uri {
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeOf(fileName))
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + ALBUM)
                // IS_PENDING 1 keeps the entry hidden from other apps until the write below
                // finishes.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val uri = requireNotNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)) { "MediaStore insert failed" }
            try {
                // use closes the stream before IS_PENDING is cleared, so the image becomes visible
                // only once complete.
                requireNotNull(resolver.openOutputStream(uri)) { "cannot write $uri" }.use(write)
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                return uri
            } catch (e: Exception) {
                // Any failure after the insert deletes the row so no empty pending entry is left,
                // then rethrows.
                resolver.delete(uri, null, null)
                throw e
            }
        }
        // Before Android 10, a plain file is written and the media scanner is asked to index it.
        // The scan runs asynchronously, and the returned Uri is a file Uri.
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM).apply { mkdirs() }
        val file = File(dir, fileName)
        FileOutputStream(file).use(write)
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeOf(fileName)), null)
        return Uri.fromFile(file)
    }
}
