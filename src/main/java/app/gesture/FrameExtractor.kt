package app.gesture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.callback4.ClientHolder
import app.common.UploadCallback
import app.common.VideoFrameLoader
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue

/**
 * Thumbnails for the video time lines. Frame times (milliseconds) are queued by [requestFrame];
 * a [VideoFrameLoader] worker thread extracts them into the memory cache of [holder], keyed by
 * the time in microseconds, and into [diskCache] for remote videos. Each new frame is announced
 * on the main thread through [listener] and [onFrameLoaded].
 */
class FrameExtractor {
    val retriever = MediaMetadataRetriever()
    val holder: Any? = ClientHolder()
    val cacheHolder: Any? get() = holder
    var callback: UploadCallback? = null

    @Volatile
    var running = false
    val queue = LinkedBlockingQueue<Long>()
    val diskCache = FrameDiskCache(File(System.getProperty("java.io.tmpdir") ?: "/tmp", "video_frames"))

    var listener: Handler.Callback? = null
    var onFrameLoaded: ((String, Long, Int) -> Unit)? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var worker: Thread? = null
    private var videoUrl = ""

    fun prepare(frameWidth: Int, frameHeight: Int, videoUrl: String, isLocalFile: Boolean) {
        // Releases any earlier worker, queue and pending posts first, so a second prepare never
        // leaves two loaders filling the same cache.
        release2()
        this.videoUrl = videoUrl
        // This must be set before the worker starts, because requestFrame drops every time while
        // running is false.
        running = true
        callback = object : UploadCallback {
            override fun onError2(exc: Exception) {
                Log.w(TAG, "frame skipped: ${exc.message}")
            }

            override fun onFailure2(exc: Exception) {
                // Failures reported after release2 are not logged.
                if (running) Log.e(TAG, "frame loading stopped: ${exc.message}")
            }

            override fun onProgress2(progress: Long) {
                Log.d(TAG, "video duration $progress ms")
            }

            override fun onProgressBitmap(progress: Long, bitmap: Bitmap) {
                mainHandler.post {
                    // A frame that arrives after release2 is dropped even if its post was already
                    // queued.
                    if (!running) return@post
                    // The message has what 0, arg1 the progress as Int and obj the bitmap.
                    listener?.handleMessage(Message.obtain(mainHandler, 0, progress.toInt(), 0, bitmap))
                    onFrameLoaded?.invoke(this@FrameExtractor.videoUrl, progress, progress.toInt())
                }
            }
        }
        // Local files are read fast enough; remote frames are kept on disk per video.
        val prefix = if (isLocalFile) "" else md5(videoUrl) + "_"
        // Remote keys start with 32 hex digits and "_", so frames of different videos never share
        // a disk file. Local files use no prefix.
        worker = Thread(VideoFrameLoader(isLocalFile, this, videoUrl, frameWidth, frameHeight, prefix), "FrameExtractor")
            .apply { start() }
    }

    /** Queues the frame at [timeMs] unless it is cached or already waiting. */
    fun requestFrame(timeMs: Int) {
        if (!running) return
        // The math is done in Long. Int microseconds would overflow past 2,147,483 ms. Example:
        // 2,500 ms gives 2,500,000 µs.
        val us = timeMs * 1000L
        if (getBitmap(us.toString()) == null && !queue.contains(us)) queue.offer(us)
    }

    fun loadFrame(timeMs: Int) = requestFrame(timeMs)

    /** Cached frame by its time in microseconds. */
    fun getBitmap(key: String): Bitmap? = (holder as ClientHolder).cache?.get(key)

    fun release2() {
        running = false
        queue.clear()
        worker?.interrupt()
        worker = null
        // Drops every pending post on this handler, including frame announcements not yet
        // delivered.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** Frame files named by a key, in one folder. */
    class FrameDiskCache(private val dir: File) {
        /**
         * Separators become "_" so a key cannot reach a subfolder, e.g. "a/b" becomes a_b.jpg.
         */
        private fun file(key: String) = File(dir, key.replace(File.separatorChar, '_') + ".jpg")

        fun hasKey(key: String): Boolean = file(key).exists()

        /**
         * Returns null when the file is missing or cannot be decoded.
         */
        operator fun get(key: String): Bitmap? = file(key).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.absolutePath) }

        fun put(key: String, bitmap: Bitmap) {
            try {
                // A failed write is only logged, and the frame then stays only in memory.
                dir.mkdirs()
                FileOutputStream(file(key)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            } catch (e: Exception) {
                Log.w(TAG, "disk cache write failed: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "FrameExtractor"

        /** Scales to fit inside [width] x [height], keeping the aspect ratio. */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            // A non-positive target or source size returns the input unchanged.
            if (width <= 0 || height <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return bitmap
            // Example: 1920x1080 into 160x160 gives scale min(0.083, 0.148) = 0.083, so the result
            // is 160x90.
            val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            // Keeps at least 1 pixel, so a very thin frame never asks for a zero size.
            val w = (bitmap.width * scale).toInt().coerceAtLeast(1)
            val h = (bitmap.height * scale).toInt().coerceAtLeast(1)
            // The same instance is returned when no scaling is needed, so a caller must not
            // recycle the source as if it got a copy.
            if (w == bitmap.width && h == bitmap.height) return bitmap
            return Bitmap.createScaledBitmap(bitmap, w, h, true)
        }

        /**
         * Lowercase hex, 32 characters, used only to name files.
         */
        private fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
