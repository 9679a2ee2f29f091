package observer

import android.content.Intent
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

/**
 * Answer of VideoApi.getVideoBasicInfo for a history row; [kind] names the screen.
 * Kind 12: the text-to-video history ([target] TextVideoHistoryFragment, [extra] the row's TVInfo):
 * the finished video opens in the player, with the permission the file info reports.
 */
class TaskInfoCallback(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Kinds other than 12 ignore the answer.
        when (kind) {
            12 -> {
                // data must be a ResponseFileBaseInfoItem, otherwise the cast throws.
                val item = data as ResponseFileBaseInfoItem
                val fragment = target as TextVideoHistoryFragment
                val info = extra as TVInfo
                // The page may have been left while the request ran.
                val activity = fragment.activity ?: return
                val url = info.vod_url?.takeIf { it.isNotEmpty() }?.replace("\\u0026", "&")
                val fileBean = FileBean(
                    info.uniqid,
                    info.title.ifEmpty { item.title },
                    info.duration ?: item.duration,
                    info.size ?: item.size,
                    info.cover_url.ifEmpty { item.cover }.replace("\\u0026", "&"),
                    item.permission,
                    "",
                    0,
                    1,
                    0L,
                    url,
                    -1,
                    0,
                    21
                )
                val intent = Intent(activity, FilePlayerActivity::class.java)
                // The player reads the file under "fileBean" and the source under "playFrom".
                intent.putExtra("fileBean", fileBean)
                intent.putExtra("playFrom", "textVideo")
                fragment.startActivity(intent)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            12 -> ToastUtils.showErrorCode((target as TextVideoHistoryFragment).activity, status, code)
        }
    }
}
