package login2

import android.text.TextUtils
import android.util.Log
import app.font.TaskCallbackAdapter
import com.google.android.gms.common.api.internal.e1_2
import org.json.JSONObject

// requestType 0 handles the login response, any other value the union id response
class QqLoginListener(val requestType: Int) : TaskCallbackAdapter() {

    /**
     * A cancel from either request type ends the whole QQ login as cancelled.
     */
    override fun onCancel() {
        Log.e("QQLoginManager", "onCancel")
        QQLoginManager.instance.doOnCancelCallback()
    }

    override fun onComplete(response: Any?) {
        // A null response and an empty JSON object are both reported as a missing account.
        if (response == null) {
            QQLoginManager.instance.doOnAccountIsNullCallback()
            return
        }
        val json = response as JSONObject
        if (json.length() == 0) {
            QQLoginManager.instance.doOnAccountIsNullCallback()
            return
        }
        Log.d("QQLoginManager", "onComplete $json")
        // Step 0 stores the token and openid and then calls finishLogin. The union id step then
        // calls startAuthLogin.
        when (requestType) {
            0 -> {
                try {
                    val jsonResponse = json
                    QQLoginManager.qqToken = jsonResponse.getString("access_token")
                    Log.d("QQLoginManager", "onComplete qqToken:" + QQLoginManager.qqToken)
                    val expires = jsonResponse.getString("expires_in")
                    Log.d("QQLoginManager", "onComplete expires:$expires")
                    QQLoginManager.openId = jsonResponse.getString("openid")
                    Log.d("QQLoginManager", "onComplete openId:" + QQLoginManager.openId)
                    // An empty token, expiry or openid returns without any callback, so the caller
                    // receives no success, failure or cancel.
                    if (TextUtils.isEmpty(QQLoginManager.qqToken) || TextUtils.isEmpty(
                            expires
                        ) || TextUtils.isEmpty(
                            QQLoginManager.openId
                        )
                    ) {
                        return
                    }
                    Log.d("QQLoginManager", "登录成功")
                    QQLoginManager.callback?.onTokenReceived(QQLoginManager.qqToken, expires)
                    QQLoginManager.callback?.onOpenIdReceived(QQLoginManager.openId)
                    QQLoginManager.instance.finishLogin()
                    return
                } catch (e: Exception) {
                    QQLoginManager.instance.doOnFailureCallback(e.toString(), e.message)
                    return
                }
            }

            else -> try {
                val jsonResponse2 = json
                QQLoginManager.unionId = jsonResponse2.getString("unionid")
                Log.d("QQLoginManager", "onComplete unionid:" + QQLoginManager.unionId)
                // An empty union id also returns with no callback, and the auth login is not
                // started.
                if (TextUtils.isEmpty(QQLoginManager.unionId)) {
                    return
                } else {
                    Log.d("QQLoginManager", "unionInfo get over!")
                    QQLoginManager.instance.startAuthLogin()
                    return
                }
            } catch (e2: Exception) {
                QQLoginManager.instance.doOnFailureCallback(e2.toString(), e2.message)
                return
            }
        }
    }

    /**
     * The same error field is both logged and passed as the failure code.
     */
    override fun onError(error: e1_2) {
        Log.e("QQLoginManager", "onError error:" + error.d_3 as String?)
        QQLoginManager.instance.doOnFailureCallback(error.d_3 as String?, error.c_3 as String?)
    }
}
