package login2

import android.app.Activity
import android.widget.Toast
import auth.wx.ThirdPartLogin as AuthLogin
import auth.wx.GoogleLogin as GoogleAuthLogin
import com.pelnemex.common.GooglePlayUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import app.agent.util.ColorUtils2
import com.melvovan.reccloud.R

class GoogleLoginManager(authLogin: AuthLogin) : LoginCallbackAdapter(authLogin) {
    /**
     * The Google Play services package must be present, otherwise only a toast is shown.
     */
    override fun doPlatformLogin(activity: Activity) {
        if (GooglePlayUtil.isAppInstalled(activity, "com.google.android.gms")) {
            // The server client id comes from the app's configuration; without it no ID token can
            // be requested, so the login stops with a notice.
            val serverClientId = activity.getString(R.string.google_server_client_id)
            if (serverClientId.isEmpty()) {
                Toast.makeText(activity, R.string.account_google_login_unavailable, Toast.LENGTH_SHORT).show()
                return
            }
            val client = GoogleSignIn.getClient(activity, signInOptions(serverClientId))

            // Signing out first clears any cached account, so the user is asked to pick one on
            // every login. The account picker result comes back with request code 100.
            client.signOut()
                .addOnCompleteListener(activity) {
                    activity.startActivityForResult(client.signInIntent, 100)
                }
        } else {
            Toast.makeText(
                activity,
                R.string.account__not_install_google_services,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Succeeds only with a non-empty ID token.
     */
    override fun setAndCheckAuthLoginParam(authLogin: AuthLogin): Boolean {
        val googleAuthLogin: GoogleAuthLogin = authLogin as GoogleAuthLogin
        val token = idToken
        if (token == null || token.length == 0) {
            return false
        }
        googleAuthLogin.idToken = token
        return true
    }

    companion object {

        val instance: GoogleLoginManager = GoogleLoginManager(GoogleAuthLogin())
        var idToken: String? = null

        /**
         * Registers the handler of the account picker's result (request code 100) with the login
         * screens' callbacks: the signed-in account's ID token goes to the server.
         */
        init {
            ColorUtils2.loginCallbacks.register(100) { _, data ->
                try {
                    idToken = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java).idToken
                    instance.startAuthLogin()
                } catch (e: ApiException) {
                    if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) instance.doOnCancelCallback()
                    else instance.doOnFailureCallback(e.statusCode.toString(), e.message)
                }
                true
            }
        }

        /**
         * Default sign-in options with the e-mail scope and an ID token for the app's server
         * client id (the openid scope is added by the builder).
         */
        fun signInOptions(serverClientId: String): GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(serverClientId)
                .build()
    }
}
