/*
 * Decides, after a login, whether the user must bind a phone before the login is announced. When
 * binding is switched off, a phone is already on record or the login method is not listed, it
 * posts the UserRequest to EventBus2 and runs the callback at once. Otherwise it registers
 * LiveEventBus observers that finish the login later and starts a bind flow: either a dedicated
 * activity or a one-key bind whose results come back through BindViewModel. A failed check ends in
 * the callback without the login being posted.
 */
package account.bind

import account.AccountBinderLauncher
import account.verify.FunctionObserver
import ralmevex.ActionDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.account.api.AccountScene
import app.account2.BindViewModel
import app.init2.AppConfig2
import app.pipeline.BindCallback
import app.request2.UserRequest
import appstate.AppStateHelper
import com.pelnemex.common.event.LiveEventBus
import com.dratalor.commondata.bean.BaseUserInfo
import app.account3.EventBus2

object LoginSuccessHandler {
    /**
     * On the direct paths the callback runs before returning; on the binding path it is handed to
     * the observers and result handlers set up below.
     */
    fun handleLoginSuccess(hostActivity: FragmentActivity?, loginSuccessEvent: UserRequest, needBindActivity: Boolean = false, forceShouldShowSpeechToText: Boolean = false, callback: () -> Unit) {
        val userInfo = loginSuccessEvent.user
        // A missing or finishing activity cannot host observers or launch screens, so the login is
        // not posted and only the callback runs.
        if (hostActivity == null || hostActivity.isFinishing) {
            callback()
            return
        }

        val bindPhoneEnabled = AppStateHelper.bindPhoneEnabled
        val forceBindEnabled = AppConfig2.instance.forceBindEnabled
        // With both switches off no binding can happen, so the login is announced directly.
        if (!bindPhoneEnabled && !forceBindEnabled) {
            EventBus2.post(loginSuccessEvent)
            callback()
            return
        }

        try {
            val phoneNumber = userInfo.telephone
            // Nulls become empty strings so the checks below and the bind calls get non-null
            // values; phoneNumber keeps its null.
            val userId = userInfo.user_id ?: ""
            val token = userInfo.api_token ?: ""
            val oauthId = userInfo.oauth_id ?: ""

            // status 为 3 时 oauthId 不能为空，否则 userId 和 token 都不能为空
            if (userInfo.status == 3) {
                // A status-3 user with a null oauth_id throws here, so the catch runs the callback
                // and nothing is posted.
                if (oauthId.isNullOrEmpty()) {
                    throw Exception("oauthId isNullOrEmpty!")
                }
            } else {
                if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
                    throw Exception("user id or token isNullOrEmpty!")
                }
                // Reaching here with phone binding off means only force bind is on, which does not
                // bind a non-status-3 user, so the login is posted now.
                if (!bindPhoneEnabled) {
                    EventBus2.post(loginSuccessEvent)
                    callback()
                    return
                }
            }

            // Binding starts only when no phone is on record and the method is qq, dingding or
            // wechat, or the caller forces it; for example method "wechat" with a null telephone
            // takes this branch.
            if (phoneNumber.isNullOrEmpty() && (loginSuccessEvent.method == "qq" || loginSuccessEvent.method == "dingding" || loginSuccessEvent.method == "wechat" || forceShouldShowSpeechToText)) {
                // Both observers are tied to the host activity's lifecycle. Whichever event
                // arrives first posts the login and runs the callback; it removes both observers,
                // as a new call removes those of an earlier one, so the callback runs once.
                val removeObservers = {
                    LiveEventBus.get().with("account_new_binding_phone").removeObservers(hostActivity)
                    LiveEventBus.get().with("account_confirm_login").removeObservers(hostActivity)
                }
                removeObservers()
                // The phone-binding event carries the newly bound user, which kind 0 reposts with
                // the original login method.
                LiveEventBus.get().with("account_new_binding_phone", BaseUserInfo::class.java).myObserve(
                    hostActivity,
                    LoginEventObserver(0, loginSuccessEvent, { removeObservers(); callback() })
                )
                // Confirming the login without binding reposts the original request unchanged.
                LiveEventBus.get().with("account_confirm_login").myObserve(
                    hostActivity,
                    LoginEventObserver(1, loginSuccessEvent, { removeObservers(); callback() })
                )

                // Force binding needs both the config switch and an oauth id.
                val isForceBind = forceBindEnabled && oauthId.length > 0

                if (needBindActivity) {
                    // The scene depends on oauthId alone: an oauth id with force bind off gives
                    // SCENE_FORCE_BIND while isForceBind is false.
                    val scene: AccountScene =
                        if (oauthId.length > 0) AccountScene.SCENE_FORCE_BIND else AccountScene.SCENE_BIND

                    AccountBinderLauncher.launch(
                        hostActivity,
                        oauthId,
                        userId,
                        token,
                        scene,
                        isForceBind,
                        true
                    )
                } else {
                    // Scoped to the host activity's ViewModelStore; the same lazy is also passed
                    // to BindCallback below.
                    val bindViewModel = ViewModelLazy(
                        BindViewModel::class,
                        { hostActivity.viewModelStore },
                        { hostActivity.defaultViewModelProviderFactory },
                        { hostActivity.defaultViewModelCreationExtras }
                    )
                    // Both result observers follow the activity lifecycle and each handler is
                    // given the callback.
                    bindViewModel.value.bindResult.observe(
                        hostActivity,
                        FunctionObserver(
                            9,
                            androidx.room.support.c(
                                hostActivity,
                                loginSuccessEvent,
                                17,
                                callback
                            )
                        )
                    )
                    bindViewModel.value.bindEmailResult.observe(
                        hostActivity,
                        FunctionObserver(
                            9,
                            ActionDispatcher(
                                17, hostActivity, callback
                            )
                        )
                    )

                    // Started after both result observers are attached.
                    OneKeyBindHelper.startOneKeyBind(
                        hostActivity,
                        oauthId,
                        userId,
                        token,
                        isForceBind,
                        true,
                        BindCallback(
                            oauthId, userId, token,
                            bindViewModel,
                            2
                        )
                    )
                }
            } else {
                // A phone already on record or an unlisted method needs no binding, so the login
                // is announced immediately.
                EventBus2.post(loginSuccessEvent)
                callback()
            }
        } catch (e: Exception) {
            // Any exception from the checks or calls above lands here; the callback still runs so
            // the caller is not left waiting, though the login is not posted.
            e.printStackTrace()
            callback()
        }
    }
}
