package app.ui

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.upload.UserInfoCallback
import callback.ResultCallback
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo

/**
 * Answer of the user-info request made by FileTaskUtils.requestWithActivity. Kind 4 hands the
 * info on with the remaining subtitle/audio duration of the account (limit minus used, never
 * negative); a failure is reported with its code and message. Nothing is reported once
 * [activity] is finishing or destroyed.
 */
class UserInfoHandler(
    @JvmField val kind: Int,
    @JvmField val callback: UserInfoCallback,
    @JvmField val activity: FragmentActivity
) : ResultCallback {

    private val alive: Boolean
        get() = !activity.isFinishing && !activity.isDestroyed

    override fun onSuccess(data: Any?) {
        when (kind) {
            4 -> {
                // A null or non-UserRecCloudInfo result returns here, so the callback hears
                // nothing at all.
                val info = data as? UserRecCloudInfo ?: return
                if (!alive) return
                val duration = info.quota.subtitle_audio_duration
                // Limit 3600 and used 600 give 3000; limit 3600 and used 4000 give 0, not -400.
                callback.onUserInfo(info, maxOf(0L, duration.limit - duration.used))
            }
        }
    }

    override fun onFailure(status: Int, code: Int, message: String?) {
        // Logged for every kind, even when the activity is gone and nothing is reported.
        Log.e("UserInfoHandler", "user info failed: $status $code $message")
        when (kind) {
            4 -> if (alive) callback.onFail(code, message ?: "")
        }
    }
}
