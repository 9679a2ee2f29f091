/*
 * Pulls frame timestamps from the FrameExtractor's queue and turns each into a bitmap of a video
 * file or URL. loadFrames opens the shared MediaMetadataRetriever and reads the duration and size,
 * then loops. A timestamp already in the ClientHolder memory cache is skipped, one in the disk
 * cache is reused, and the rest are decoded, scaled, cached and reported through the extractor's
 * callback. The first failure ends the loop and is handed back to run.
 */
package app.common

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import app.callback4.ClientHolder
import app.gesture.FrameExtractor
import com.pelnemex.common.logger.Logger

/**
 * 视频抽帧的任务
 */
class VideoFrameLoader(
    isLocalFile: Boolean,
    retrieverHolder: FrameExtractor,
    videoPathOrUrl: String,
    width: Int,
    height: Int,
    cacheKeyPrefix: String
) :
    Runnable {
    private var videoPathOrUrl: String
    private var width = 0
    private var height = 0
    private var isLocalFile = false
    private var cacheKeyPrefix = ""
    /**
     * A null result means the loop ended because the extractor stopped running, and only a
     * returned exception reaches onFailure2.
     */
    override fun run() {
        val ex: Exception? = loadFrames()
        if (ex != null) {
            Logger.e("RecVideoFrameLoader",  "loadFrame: " + ex.message)
            ex.printStackTrace()
            val callback: UploadCallback? = retrieverHolder.callback
            callback?.onFailure2(ex)
        }
    }

    private val retrieverHolder: FrameExtractor

    init {
        this.videoPathOrUrl = videoPathOrUrl
        this.width = width
        this.height = height
        this.isLocalFile = isLocalFile
        this.cacheKeyPrefix = cacheKeyPrefix
        this.retrieverHolder = retrieverHolder
    }

    /**
     * Returns the first exception met instead of throwing, so run decides how to report it; any
     * early return leaves the rest of the queue untouched.
     */
    private fun loadFrames(): Exception? {
        //获取视频时长
        var dur = "0"
        var retriever: MediaMetadataRetriever
        try {
            if (isLocalFile) {
                retrieverHolder.retriever.setDataSource(videoPathOrUrl)
            } else {
                val header: HashMap<String, String> =
                    HashMap<String, String>()
                retrieverHolder.retriever.setDataSource(videoPathOrUrl, header)
            }
            try {
                // A missing or failing duration keeps the default "0", so onProgress2 then
                // receives 0 rather than the task aborting.
                dur =
                    retrieverHolder.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: dur
            } catch (e: java.lang.Exception) {
                Logger.e("RecVideoFrameLoader",  "loaddur: " + e.message)
                e.printStackTrace()
            }

            retriever = retrieverHolder.retriever
        } catch (e: java.lang.Exception) {
            return e
        }

        val clientHolder: ClientHolder? = retrieverHolder.holder as ClientHolder?
        var width = 0.0f
        var height = 0.0f
        try {
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toFloat() ?: 0.0f
        } catch (e: java.lang.Exception) {
            return e
        }
        try {
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toFloat() ?: 0.0f
            val callback = retrieverHolder.callback
            callback?.onProgress2(dur.toLong())
        } catch (e: java.lang.Exception) {
            return e
        }
        var actualWidth = this.width
        var actualHeight = this.height
        try {
            // 竖屏视频：宽高互换并放大1.2倍
            if (height > width) {
                // Example: a requested 100x60 for a 720x1280 video gives actualWidth 72 and
                // actualHeight 120; missing metadata reads as 0x0, so no swap happens.
                val scaledWidth = (actualHeight * 1.2f).toInt()
                actualHeight = (actualWidth * 1.2f).toInt()
                actualWidth = scaledWidth
            }
        } catch (e: java.lang.Exception) {
            return e
        }


        while (true) {
            var position: Long
            /**取抽帧队列的第一个时间点进行抽帧**/
            try {
                //抽帧时间点
                var nextPosition: Long? = null

                //从队列中取出抽帧任务
                while (retrieverHolder.running) {
                    // take blocks until a timestamp is queued. Timestamps already in the memory
                    // cache are dropped and the next is taken. If running turns false, the loop
                    // exits with nextPosition null.
                    nextPosition = retrieverHolder.queue.take()

                    //从缓存中查看是否已经有该帧了
                    val bitmap = clientHolder!!.cache?.get(nextPosition.toString())
                    if (bitmap != null) {
                        nextPosition = null
                        continue
                    }

                    break
                }
                // Null means the extractor is no longer running, so the task ends normally without
                // a failure callback.
                if (nextPosition == null) {
                    return null
                }
                position = nextPosition



            } catch (ie: java.lang.Exception) {
                return ie
            }


            /**取帧并缓存**/
            val diskCache = retrieverHolder.diskCache
            try {
                // Without a prefix the disk cache is never read. With one, a disk hit is copied
                // into memory and reported, and the loop moves on; a null read falls through to
                // decoding.
                if (TextUtils.isEmpty(this.cacheKeyPrefix) || !diskCache.hasKey(this.cacheKeyPrefix + position)) {

                } else {
                    val bitmap = diskCache[this.cacheKeyPrefix + position]
                    if (bitmap != null) {
                        if (clientHolder!!.cache?.get(position.toString()) == null) {
                            clientHolder.cache?.put(position.toString(), bitmap)
                        }
                        val callback = retrieverHolder.callback
                        // Timestamps are in microseconds as MediaMetadataRetriever expects, so
                        // dividing by 1000 reports milliseconds, for example 2500000 becoming
                        // 2500.
                        callback?.onProgressBitmap(position / 1000, bitmap)
                        continue
                    }
                }

                //抽帧
                var frameBitmap: Bitmap?=null
                // From API 27 the retriever scales the frame itself and this branch caches it in
                // memory and on disk. Older versions decode at full size, scale with
                // FrameExtractor.scaleBitmap and write only the disk cache here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    frameBitmap = retriever.getScaledFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, actualWidth, actualHeight)
                    if (frameBitmap == null) {
                        val callback: UploadCallback? = retrieverHolder.callback
                        callback?.onError2(Exception("bitMap is null"))
                    }else{
                        if (clientHolder!!.cache?.get(position.toString()) == null) {
                            clientHolder.cache?.put(position.toString(), frameBitmap)
                        }

                        if (!TextUtils.isEmpty(this.cacheKeyPrefix)) {
                            diskCache.put(this.cacheKeyPrefix + position, frameBitmap)
                        }
                    }
                }else{
                    frameBitmap = retriever.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frameBitmap !=null){
                        frameBitmap =  FrameExtractor.scaleBitmap(frameBitmap, actualWidth, actualHeight);
                        if (!TextUtils.isEmpty(this.cacheKeyPrefix)) {
                            diskCache.put(this.cacheKeyPrefix + position, frameBitmap)
                        }
                    }else{
                        val callback: UploadCallback? = retrieverHolder.callback
                        callback?.onError2(Exception("frameBitMap is null"))
                    }
                }
                //放入缓存
                if (frameBitmap != null) {
                    if (clientHolder!!.cache?.get(position.toString()) == null) {
                        clientHolder.cache?.put(position.toString(), frameBitmap)
                    }

                    val callback = retrieverHolder.callback
                    callback?.onProgressBitmap(position / 1000, frameBitmap)
                }
            } catch (e: java.lang.Exception) {
                return e
            }
        }
    }
}
