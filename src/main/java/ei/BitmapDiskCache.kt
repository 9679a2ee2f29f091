/*
 * Stores bitmaps as PNG entries in a disk cache under the app's external cache directory and reads
 * them back. Keys are turned into hex digests before they reach the cache. The constructor opens
 * the cache once, and saveBitmap and loadBitmap then share that handle. One ReentrantLock
 * serialises the opening, every write and every read, so a load through this class never overlaps
 * a write through it. If opening fails the handle stays null: saves then do nothing and loads
 * return null.
 */
package ei

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.auth2.AppConfig2
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest
import java.util.concurrent.locks.ReentrantLock

class BitmapDiskCache(context: Context) {
    /**
     * Null until the constructor opens the cache, and it stays null if opening threw.
     */
    private var diskCache: ColorInputCallback? = null
    private val lock = ReentrantLock()

    init {
        val cacheDir = File(context.externalCacheDir, "bitmap_disk_cache")
        lock.lock()
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            diskCache = ColorInputCallback.open(cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lock.unlock()
        }
    }

    fun saveBitmap(key: String, bitmap: Bitmap) {
        lock.lock()
        try {
            try {
                // A null cache, or a null editor from edit, ends the call without writing
                // anything.
                val editor = diskCache?.edit(hashKey(key)) ?: return
                // 将 Bitmap 写入磁盘缓存
                var outputStream: OutputStream? = null
                try {
                    outputStream = editor.newOutputStream()
                    // The quality argument of 100 has no effect for PNG, which is lossless.
                    val success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    if (success) {
                        // 提交更改
                        val hasErrors = editor.hasErrors
                        val cache = editor.cache as ColorInputCallback
                        // If the editor recorded a write error, the edit is completed as
                        // unsuccessful and the entry is removed, so a partly written file is not
                        // served later.
                        if (hasErrors) {
                            ColorInputCallback.completeEdit(cache, editor, false)
                            cache.remove((editor.entry as Entry).key)
                        } else {
                            ColorInputCallback.completeEdit(cache, editor, true)
                        }
                    } else {
                        editor.abort() // 中止编辑
                    }
                    outputStream.close()
                } catch (e: Exception) {
                    // This catch covers failures while opening the stream, compressing or
                    // committing, and leaves no edit open.
                    editor.abort() // 确保在出错时中止编辑
                    e.printStackTrace()
                }
                // Flush runs after the commit, abort and error paths alike.
                diskCache?.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } finally {
            lock.unlock()
        }
    }

    fun loadBitmap(key: String): Bitmap? {
        lock.lock()
        try {
            val snapshot = diskCache?.get(hashKey(key))
            return if (snapshot != null) {
                // 从快照中获取输入流
                val inputStream = snapshot.streams[0]
                try {
                    // decodeStream returns null for data it cannot decode, so the caller sees the
                    // same result as a cache miss.
                    BitmapFactory.decodeStream(inputStream)
                } finally {
                    for (stream in snapshot.streams) stream?.close()
                }
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            lock.unlock()
        }
        // Reached only after an IOException was caught.
        return null
    }

    companion object {
        /**
         * Volatile, so a value written by one thread is visible to the others.
         */
        @JvmField
        @Volatile
        var instance: BitmapDiskCache? = null

        @JvmField
        val ioPool = AppConfig2(3)

        @JvmStatic
        fun hashKey(key: String): String {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(key.toByteArray(Charsets.UTF_8))
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (b in messageDigest) {
                val hex = Integer.toHexString(0xFF and b.toInt())
                if (hex.length < 2) hexString.append('0')
                hexString.append(hex)
            }
            return hexString.toString()
        }
    }
}
