package subtitleedit

import callback.ResultCallback
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioPreviewActivity
import playerext.setPlayerUrl

/**
 * The play address of a cloud file (VideoApi.getVodInfo) for the subtitle editor or its preview:
 * kept on the file and loaded into the screen's player, paused.
 */
class PlayUrlCallback(private val activity: Any) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // A non-string result leaves the player as it was.
        val url = data as? String ?: return
        // Other hosts are ignored.
        when (val a = activity) {
            is VelvoRioEditActivity -> {
                a.fileBean?.filePlayerUrl = url
                // The URL is stored first, then loaded and prepared; pausing keeps the media from
                // starting on its own.
                url.setPlayerUrl(a.exoPlayer)
                a.exoPlayer.prepare()
                a.pausePlayback()
            }
            is VelvoRioPreviewActivity -> {
                a.fileBean?.filePlayerUrl = url
                url.setPlayerUrl(a.mExoPlayer)
                a.mExoPlayer.prepare()
                a.pausePlayback()
            }
        }
    }
}
