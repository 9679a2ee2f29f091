package aisubtitle

import androidx.lifecycle.LifecycleOwner
import callback.ResultCallback
import callbacks.RequestCallback
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo

/** Hands the user-info answer (VideoApi.fetchUserInfo) on to a typed [RequestCallback]. */
class UserInfoCallback(private val callback: RequestCallback<UserRecCloudInfo>, private val owner: LifecycleOwner) : ResultCallback {
    /**
     * Null data, or data of another type, calls neither onSuccess nor onFail.
     */
    override fun onSuccess(data: Any?) {
        (data as? UserRecCloudInfo)?.let { callback.onSuccess(it) }
    }

    /**
     * A null message becomes an empty string.
     */
    override fun onError(status: Int, code: Int, message: String?) = callback.onFail(status, code, message ?: "")
}
