/*
 * Handles values passed from LiveData observers, choosing the action by type and always returning
 * Unit. A value of the wrong kind for its branch makes the cast throw.
 */
package app.account2

import android.util.Log
import app.analytics.Analytics
import app.init2.AppConfig2
import app.init2.AppInitializer
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.data.speechtext.CardInfo
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.zhy.http.okhttp.model.State

class StateCallbackHandler(val type: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any {
        when (type) {
            0 -> {
                // Reports a failed account unbind to analytics
                if (state is State.Error) {
                    // Only status 11051 gets reason "p1"; a status of 404, for example, sends an
                    // empty reason and code "404".
                    val reason = if (state.status == 11051) {
                        "p1"
                    } else {
                        ""
                    }
                    val error = state
                    val code = error.status.toString()
                    val errorMessage = error.errorMessage
                    val appInitializer: AppInitializer = AppConfig2.instance
                    val params = HashMap<String, String>()
                    params["product"] = AppConfig.meta().proId
                    params["platform"] = "Android"
                    // An empty language falls back to "en".
                    params["nation"] = LocalEnvUtil.getLanguage().ifEmpty { "en" }
                    params["module"] = "account"
                    params["reason"] = reason
                    params["code"] = code
                    params["message"] = errorMessage
                    Analytics.logEvent("account_unbind_fail", params)
                }
            }

            1 -> {
                val value: Boolean = state as Boolean
            }

            2 -> {
                val data: Int = state as Int
                // The summary type is stored only when the shared speech text info is non-null;
                // otherwise the value is dropped.
                AudioRecordResultActivity.speechTextInfo?.also {
                    it.summaryType = data
                }
            }

            else -> {
                val data = state as CardInfo

                // Card info is only logged, under the STTAlmeVoActivity tag.
                Log.d("STTAlmeVoActivity", "cardStyleSummary: $data")
            }
        }
        return Unit
    }
}
