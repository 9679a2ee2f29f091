/*
 * Handles the QQ SDK callbacks for two requests and updates QQLoginManager's shared state from
 * them. A listener with requestType 0 reads the login response, stores the access token and
 * openid, gives them to the Tencent instance and then calls fetchOpenId. A listener with any other
 * type reads the unionid, stores it in appKey and reports it through onUnionIdReceived.
 * Cancellation, SDK errors and JSON errors end in the manager's cancel or failure callbacks, and a
 * null or empty response goes to onAccountIsNull.
 */
package login2

import android.text.TextUtils
import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

// requestType 0 handles the login response, any other value the union id response
class QqLoginListener(val requestType: Int) : IUiListener {

    override fun onCancel() {
        Log.e("QQLoginManager", "onCancel")
        QQLoginManager.instance.doOnCancelCallback()
    }

    override fun onComplete(response: Any?) {
        // Null and an empty JSON object are both handled as no account.
        if (response == null) {
            QQLoginManager.instance.onAccountIsNull()
            return
        }
        val json = response as JSONObject
        if (json.length() == 0) {
            QQLoginManager.instance.onAccountIsNull()
            return
        }
        Log.d("QQLoginManager", "onComplete $json")
        when (requestType) {
            0 -> {
                try {
                    val jsonResponse = json
                    // getString throws when a key is missing, and the catch below turns that into
                    // a failure callback with the exception text as the code.
                    QQLoginManager.accessToken = jsonResponse.getString("access_token")
                    Log.d("QQLoginManager", "onComplete qqToken:" + QQLoginManager.accessToken)
                    val expires = jsonResponse.getString("expires_in")
                    Log.d("QQLoginManager", "onComplete expires:$expires")
                    QQLoginManager.openId = jsonResponse.getString("openid")
                    Log.d("QQLoginManager", "onComplete openId:" + QQLoginManager.openId)
                    // If any of the three values is empty, the method returns without calling any
                    // callback.
                    if (TextUtils.isEmpty(QQLoginManager.accessToken) || TextUtils.isEmpty(
                            expires
                        ) || TextUtils.isEmpty(
                            QQLoginManager.openId
                        )
                    ) {
                        return
                    }
                    Log.d("QQLoginManager", "登录成功")
                    // When tencent is null, both setters are skipped, but fetchOpenId is still
                    // called.
                    QQLoginManager.tencent?.setAccessToken(QQLoginManager.accessToken, expires)
                    QQLoginManager.tencent?.setOpenId(QQLoginManager.openId)
                    QQLoginManager.fetchOpenId()
                    return
                } catch (e: Exception) {
                    QQLoginManager.instance.doOnFailureCallback(e.toString(), e.message)
                    return
                }
            }

            else -> try {
                QQLoginManager.appKey = json.getString("unionid")
                Log.d("QQLoginManager", "onComplete unionid:" + QQLoginManager.appKey)
                // An empty unionid returns here without a callback.
                if (TextUtils.isEmpty(QQLoginManager.appKey)) {
                    return
                } else {
                    Log.d("QQLoginManager", "unionInfo get over!")
                    QQLoginManager.instance.onUnionIdReceived()
                    return
                }
            } catch (e2: Exception) {
                QQLoginManager.instance.doOnFailureCallback(e2.toString(), e2.message)
                return
            }
        }
    }

    override fun onError(error: UiError) {
        Log.e("QQLoginManager", "onError error:" + error.errorMessage)
        // errorMessage is passed as the code argument and errorDetail as the message.
        QQLoginManager.instance.doOnFailureCallback(error.errorMessage, error.errorDetail)
    }
}
