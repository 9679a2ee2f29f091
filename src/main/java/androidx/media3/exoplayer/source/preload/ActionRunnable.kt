package androidx.media3.exoplayer.source.preload

import app.account3.EventBus2
import app.request2.UserRequest
import account.analytics.Logger2
import app.registry.UserTokenMigrator
import app.agent.util.ColorUtils2
import app.account2.BindViewModel
import android.content.Context
import android.text.TextUtils
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.isTrue
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

/**
 * Runs one of several deferred actions chosen by [actionId]; the four slots hold that action's arguments.
 */
class ActionRunnable(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val actionId: Int
) : Runnable {

    override fun run() {
        val audioMimeType = "audio/mpeg"
        val invoker = primary
        when (actionId) {
            0 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            1 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            2 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            3 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            4 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            5 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            6 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            7 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            8 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            9 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            10 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            11 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            12 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            13 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            14 -> {
                try {
                    // Status 3 posts the unbind event directly and skips both the registration log
                    // and the success log.
                    if ((invoker as BaseUserInfo).status == 3) {
                        LiveEventBus.get().with("account_primary_account_unbind", UserRequest::class.java)
                            .postValue(UserRequest(invoker, secondary as String))
                    } else {
                        // Equal creation and last-login times are taken as a first login, which is
                        // logged as a registration before the normal success path.
                        if (invoker.created_at == invoker.last_login_time) {
                            Logger2.logRegisterSuccess(secondary as String)
                        }
                        // The login still counts as a success when the unbind event is posted;
                        // only the else branch logs a failure and shows the toast.
                        if ((null as Boolean?).isTrue(true)) {
                            val shouldTreatPhone = ColorUtils2.isPhoneRegion()
                            val phoneBind = !TextUtils.isEmpty(invoker.telephone)
                            val emailBind = !TextUtils.isEmpty(invoker.email)
                            // In the phone region a bound phone decides the path; elsewhere a
                            // bound email does. Without the relevant binding the unbind event is
                            // posted instead.
                            if (if (shouldTreatPhone) phoneBind else emailBind) {
                                EventBus2.post(
                                    UserRequest(invoker, secondary as String)
                                )
                            } else {
                                LiveEventBus.get().with("account_primary_account_unbind", UserRequest::class.java)
                                    .postValue(UserRequest(invoker, secondary as String))
                            }
                            Logger2.logLoginSuccess(tertiary as String, secondary as String)
                        } else {
                            Logger2.logLoginFail(
                                tertiary as String, secondary as String, "app_error", "10004",
                                "app intercept result and block invoke error", "-999"
                            )
                            ToastUtil.showSafe(quaternary as Context, R.string.account_login_fail)
                        }
                    }
                } catch (e2: Exception) {
                    Logger.e(e2, (tertiary as String) + " parseResponse")
                    Logger2.logLoginFail(
                        tertiary as String, secondary as String, "api_error", "10002",
                        "parse user data error", "-998"
                    )
                    ToastUtil.showSafe(quaternary as Context, R.string.account_login_fail)
                }
                return
            }

            15 -> {
                val bindViewModel = invoker as BindViewModel
                // A request already in the Loading state blocks a second one, so repeated taps
                // send one bind call. The check and the post are not atomic, because postValue
                // applies later.
                if (bindViewModel.bindEmailResult.value !is State.Loading) {
                    val mutableLiveData = bindViewModel.bindEmailResult
                    mutableLiveData.postValue(State.loading())
                    val bindingApi = UserTokenMigrator.tokenRequestB
                    bindingApi.setToken(secondary as String)
                    @Suppress("UNCHECKED_CAST")
                    bindingApi.bindAccount(
                        tertiary as String, bindViewModel.bindResult,
                        mutableLiveData, quaternary as Map<String, String>
                    )
                }
                return
            }

            16 -> {
                val bindViewModel3 = invoker as BindViewModel
                // Same Loading guard as the email bind; both phone and email binding share the
                // bindEmailResult state, so one in flight blocks the other.
                if (bindViewModel3.bindEmailResult.value !is State.Loading) {
                    val mutableLiveData2 = bindViewModel3.bindEmailResult
                    mutableLiveData2.postValue(State.loading())
                    val bindingRequest = UserTokenMigrator.settingsRequest
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["oauth_id"] = secondary as String
                    params["telephone"] = tertiary as String
                    // The country code is always "CN" here, whatever number is supplied.
                    params["country_code"] = "CN"
                    params["captcha"] = quaternary as String
                    bindingRequest.bindAccount(params, bindViewModel3.bindResult, mutableLiveData2)
                }
                return
            }

            17 -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt

            else -> {} // constructed by no file; the original branch is in ActionRunnableUnusedKinds.kt
        }
    }
}
