/*
 * Hands a finished login to the rest of the app. postLoginTask queues a work item on a
 * long-running thread pool and returns at once. onLoginSuccess stores the user, posts the login
 * state, then posts an empty value on the "account_same_close" channel.
 */
package app.account3

import android.content.Context
import androidx.media3.exoplayer.source.preload.ActionRunnable as b_2
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.event.LiveEventBus
import com.dratalor.commondata.bean.BaseUserInfo
import login.LoginStateEventBus
import app.request2.UserRequest
import app.store.LoginDataStore

object EventBus2 {
    @JvmStatic
    fun postLoginTask(context: Context, displayName: String?, loginMethod: String, user: BaseUserInfo) {
        val action = b_2(user, loginMethod, displayName, context, 14)

        // The work runs off the caller's thread, so nothing in it has finished when postLoginTask
        // returns.
        ThreadManager.getLongPool().execute(action)
    }

    /**
     * 登录成功时的事件处理函数
     */
    @JvmStatic
    fun onLoginSuccess(loginSuccessEvent: UserRequest) {
        // The user is saved before the state and close events are posted.
        LoginDataStore.INSTANCE.save(loginSuccessEvent.user)
        LoginStateEventBus.postLoginState(loginSuccessEvent)
        LiveEventBus.get().with("account_same_close").postValue("")
    }

    /** A finished login (or re-login after a password change) goes the same way as onLoginSuccess. */
    @JvmStatic
    fun post(loginSuccessEvent: UserRequest) = onLoginSuccess(loginSuccessEvent)
}
