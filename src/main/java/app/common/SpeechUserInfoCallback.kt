/*
 * Raises maxDuration to the equity's limit_duration divided by 60 when limit exceeds used; errors
 * leave it unchanged.
 */
package app.common

import app.http.ResultCallback
import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import kotlin.math.max

/** 语音转文本用户权益查询回调 (zh) */
class SpeechUserInfoCallback(
    var maxDuration: Long
) : ResultCallback<STUserInfo> {
    override fun onSuccess(t: STUserInfo) {
        // For example, limit 5 and used 5 give 0, so maxDuration stays as it was.
        val remain = t.equity.limit - t.equity.used
        if (remain > 0){
            val duration = t.equity.limit_duration / 60
            maxDuration = max(maxDuration, duration.toLong())
        }
    }

    override fun onError(type: Int, errno: Int, message: String) {

    }
}
