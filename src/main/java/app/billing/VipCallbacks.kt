package app.billing

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State

/**
 * Context-free observers and callbacks; [kind] picks the branch (the payload type depends on it):
 * 0 order upload result, 3 user points info to cache, 4/5 VIP and login values, 17 login state,
 * 18 a message to toast, 23 one tile-grid entry to text, 26–29 account request states.
 */
class VipCallbacks(private val kind: Int) : (Any?) -> Any? {

    companion object {
        /** The SharedPreferences key VipManager reads its cached UserRecCloudInfo from. */
        const val USER_INFO_CACHE_KEY = "UserRecCloudInfo_Cache"
        /**
         * One Gson is shared by every instance; only kind 3 uses it.
         */
        private val gson = Gson()
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Result of re-uploading a stored Google Play order: only failures are logged,
                // the order stays stored for the next attempt.
                if (value is Throwable) Logger.e(value, "GooglePayManager: upload stored order failed")
                else if (value is State.Error) logError("GooglePayManager", "uploadOrder", value)
                else Logger.d("GooglePayManager", "upload stored order result: $value")
            }
            // Every change of the user's points info is cached, so the next start shows it at once.
            3 -> if (value is UserRecCloudInfo) {
                // Stored as JSON under the key VipManager reads. A value of any other type is not
                // cached.
                SPUtils.getInstance().put(USER_INFO_CACHE_KEY, gson.toJson(value))
            }
            4 -> Logger.d("VipManager", "vip info changed: $value")
            5 -> Logger.d("VipManager", "login info changed: $value")
            17 -> Logger.d("SpeechTextHistory", "login state: $value")
            // An empty string or resource id 0 shows nothing. An Int is taken as a string
            // resource.
            18 -> when (value) {
                is String -> if (value.isNotEmpty()) ToastUtils.showShort(value)
                is Int -> if (value != 0) ToastUtils.showShort(value)
            }
            // Entries and pairs become key:value, e.g. ("a", 1) gives a:1. Anything else uses
            // toString, so null gives "null".
            23 -> return when (value) {
                is Map.Entry<*, *> -> "${value.key}:${value.value}"
                is Pair<*, *> -> "${value.first}:${value.second}"
                else -> value.toString()
            }
            // Kinds 26–29 log only State.Error; other states pass silently.
            26 -> if (value is State.Error) logError("AccountBindViewModel", "verify", value)
            27 -> if (value is State.Error) logError("AccountSecurityViewModel", "sendCaptcha", value)
            28 -> if (value is State.Error) logError("AccountBindViewModel", "login", value)
            29 -> if (value is State.Error) logError("AccountBindViewModel", "summaryType", value)
            else -> Logger.d("VipCallbacks", "kind $kind: $value")
        }
        // Every kind but 23, which returns its text early, returns Unit.
        return Unit
    }

    private fun logError(tag: String, action: String, error: State.Error) {
        Logger.e(
            tag,
            "$action api_error status=${error.status} http=${error.httpResponseCode} msg=${error.errorMessage}"
        )
    }
}
