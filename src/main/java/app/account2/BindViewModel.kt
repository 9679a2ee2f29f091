/*
 * Holds the LiveData for bind, bind error, verify and unbind results, plus bindSource and
 * fromBindPage, which the observers read when a result arrives. A bind success saves the user
 * info, dispatches a CharacterImageUpdate and tracks an analytics event. A bind error logs a
 * reason code chosen from the status and from whether one-key binding is enabled. bindPhoneOneKey
 * records this context and then runs the work on ThreadManager's short pool. LoginRequestTask
 * posts into these same LiveData.
 */
package app.account2

import account.verify.FunctionObserver
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.source.preload.ActionRunnable as b_2
import app.agent.util.ColorUtils2
import app.analytics.Analytics
import app.billing.VipCallbacks
import app.request2.CharacterImageUpdate
import app.store.LoginDataStore
import app.viewmodel.ApplicationViewModel
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.business.api.AppConfig
import com.dratalor.commondata.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import login.ActionListenerWrapper
import account.analytics.Logger2

class BindViewModel(app: Application) : ApplicationViewModel(app) {
    // 绑定/解绑/验证结果 LiveData
    val bindResult = MutableLiveData<Any>()
    val verifyResult = MutableLiveData<Any>()
    val bindEmailResult = MutableLiveData<Any>()
    val unbindResult = MutableLiveData<Any>()
    /**
     * Read once at construction, so it picks the reason codes for the whole lifetime of this
     * object.
     */
    val enabled = ColorUtils2.isOneKeyEnabled()
    var bindSource = ""
    /**
     * Chooses "bindPage" or "securityPage" in the failure log.
     */
    var fromBindPage = false

    init {
        bindResult.observeForever(FunctionObserver<Any>(15) {
            // bindResult must only receive a BaseUserInfo, or this cast throws.
            LoginDataStore.INSTANCE.save(it as BaseUserInfo)  // 1. 保存数据
            ActionListenerWrapper.dispatch(CharacterImageUpdate()) // 2. 发送通知

            // "bindPhone" maps to 1 and "bindEmail" to 2. Any other source, including
            // "bindPhoneOneKey", maps to 0.
            val bindType = if (bindSource == "bindPhone") {
                1
            } else if (bindSource == "bindEmail") {
                2
            } else {
                0
            }
            // An empty language is reported as "en".
            Analytics.track(
                "account_bind_success", hashMapOf<String, String>(
                    "product" to AppConfig.meta().proId,
                    "platform" to "Android",
                    "nation" to (LocalEnvUtil.getLanguage().ifEmpty { "en" }),
                    "module" to "account",
                    "bindType" to bindType.toString()
                )
            )
        })

        bindEmailResult.observeForever(FunctionObserver<Any>(15) {
            if (it is State.Error) {
                // Status 11020 gives "p3" when enabled and "p4" otherwise; any other status gives
                // "p1" or "p2".
                val ret = if (it.status == 11020) {
                    if (enabled) {
                        "p3"
                    } else {
                        "p4"
                    }
                } else {
                    if (enabled) {
                        "p1"
                    } else {
                        "p2"
                    }
                }
                val source = if (fromBindPage) {
                    "bindPage"
                } else {
                    "securityPage"
                }
                Logger2.logBindFail(
                    reason = ret,
                    code = it.status.toString(),
                    message = it.errorMessage,
                    page = source
                )
            }
        })

        verifyResult.observeForever(FunctionObserver<Any>(15, VipCallbacks(26)))

    }

    /**
     * 一键绑定手机号
     *
     */
    fun bindPhoneOneKey(
        userId: String,
        token: String,
        params: Map<String, String>,
        fromBindPage:Boolean
    ) {
        // Set before the work is queued so that the observers report this source and page.
        bindSource = "bindPhoneOneKey"
        this.fromBindPage = fromBindPage
        // The request runs on a pool thread instead of the caller's thread.
        ThreadManager.getShortPool().execute(
            b_2(this@BindViewModel, token, userId, params, 15)
        )
    }
}
