/*
 * The caller fills fragment, mediaId and the display fields, then passes this object as the result
 * callback of a basic-info request. Either outcome ends the fragment's loading state first.
 * Success builds a FileBean from the stored fields plus the response's permission.
 */
package app.media

import android.content.Intent
import app.history.SubtitleRemoveHistoryFragment
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import callback.ResultCallback

/**
 * Basic-info request for a finished subtitle-removal result: on success the result file opens in
 * the player with the title, duration and cover the history item gave; on failure a tip shows.
 */
class MediaInfoRequest : ResultCallback {
    @JvmField
    var fragment: SubtitleRemoveHistoryFragment? = null

    @JvmField
    var mediaId: String? = null

    @JvmField
    var fileTitle: String = ""

    @JvmField
    var durationMil: Long = 0L

    @JvmField
    var cover: String = ""

    override fun onSuccess(data: Any?) {
        val fragment = this.fragment ?: return
        fragment.hideLoadingDialog()
        // Loading ends before the type check, so a payload of an unexpected type only stops the
        // indicator and opens nothing.
        val item = data as? ResponseFileBaseInfoItem ?: return
        val uniqid = mediaId ?: return
        val context = fragment.context ?: return
        val fileBean = FileBean(
            uniqid, fileTitle, durationMil, 0L, cover.replace("\\u0026", "&"), item.permission, "",
            0, 1, 0L, null, -1, 0, 21
        )
        fragment.startActivity(Intent(context, FilePlayerActivity::class.java).putExtra("fileBean", fileBean))
    }

    override fun onError(status: Int, code: Int, message: String?) {
        val fragment = this.fragment ?: return
        fragment.hideLoadingDialog()
        val context = fragment.context ?: return
        ToastUtils.showOnMainThread(context, context.getString(R.string.home_st_ai_content_tips_erro_2), false)
    }
}
