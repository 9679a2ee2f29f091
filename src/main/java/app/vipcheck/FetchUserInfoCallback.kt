package app.vipcheck

import android.util.Log
import androidx.fragment.app.Fragment
import app.common.VipManager
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import callback.ResultCallback

/**
 * Answer of a user-info request made before a tool opens. [kind] is fixed by the caller:
 * 8 keeps the fresh rec cloud info (points, quota) in [VipManager] and then runs [next] if
 * [fragment] is still attached. A failed request opens nothing.
 */
class FetchUserInfoCallback(
    private val kind: Int,
    private val next: () -> Any?,
    private val fragment: Fragment
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            // Any other kind ignores the answer.
            8 -> {
                val info = data as? UserRecCloudInfo
                // A null or differently typed answer keeps the old info but still runs next.
                if (info != null) {
                    VipManager.userRecCloudInfo = info
                    // postValue lets observers update on the main thread, whatever thread this
                    // answer arrives on.
                    VipManager.userRecCloudInfoLiveData.postValue(info)
                }
                // The page may have been left while the request ran.
                if (fragment.isAdded) {
                    next()
                }
            }
        }
    }

    /**
     * Only logged: next never runs after a failed request.
     */
    override fun onError(status: Int, code: Int, message: String?) {
        Log.e("FetchUserInfoCallback", "fetch user info failed: $status $code $message")
    }
}
