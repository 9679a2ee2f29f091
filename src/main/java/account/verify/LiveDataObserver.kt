/*
 * Passes the user info given to this callback on to the bind-email fragment's success handler,
 * whatever kind is; a null info throws NullPointerException.
 */
package account.verify

import app.callbacks.Callback2
import com.dratalor.commondata.bean.BaseUserInfo

class LiveDataObserver(
    private val target: BindEmailFragment,
    private val kind: Int
) : Callback2<BaseUserInfo?> {

    override fun invoke(info: BaseUserInfo?) {
        when (kind) {
            0 -> target.notifyBindSuccess(info!!)
            else -> target.notifyBindSuccess(info!!)
        }
    }
}
