package subtitleedit

import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditActivity

/**
 * The server has made [lang] the current language of [uniqid]'s captions: the editor loads them
 * again, which draws them in their style.
 */
class CreateCaptionsCallback(
    private val activity: VelvoRioEditActivity,
    private val lang: String,
    private val uniqid: String
) : ResultCallback {
    /**
     * Captions are reloaded with true; [lang] is not sent again.
     */
    override fun onSuccess(data: Any?) = activity.loadSubtitles(uniqid, true)

    /**
     * Only the status reaches the toast; code and message are not shown.
     */
    override fun onError(status: Int, code: Int, message: String?) = ToastUtils.showErrorCode(activity, status, null)
}
