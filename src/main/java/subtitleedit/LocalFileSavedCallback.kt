package subtitleedit

import android.content.Intent
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

/** The cloud copy [uniqid] of the editor's saved local file: opens it in the file player. */
class LocalFileSavedCallback(private val activity: VelvoRioEditActivity, private val uniqid: String) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // Any other result, null included, does nothing: no toast, no player.
        val info = data as? ResponseFileBaseInfoItem ?: return
        ToastUtils.showToast(activity, activity.getString(R.string.home_vs_save), false)
        // Built with the cloud [uniqid], not the local file; the type comes from the local file,
        // or 0 when there is none.
        val fileBean = FileBean(uniqid, info.title, info.duration, info.size, info.cover, info.permission, "",
            activity.localFile?.fileType ?: 0, 0, 0L, null)
        val intent = Intent(activity, FilePlayerActivity::class.java)
        intent.putExtra("fileBean", fileBean)
        activity.startActivity(intent)
    }

    /**
     * Only the status reaches the toast.
     */
    override fun onError(status: Int, code: Int, message: String?) = ToastUtils.showErrorCode(activity, status, null)
}
